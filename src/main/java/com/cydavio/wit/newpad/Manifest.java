/*
 * Declares the app's custom receive-message permission name as a constant.
 */
package com.cydavio.wit.newpad;

public final class Manifest {

	public static final class permission {

		/**
		 * 接收消息权限
		 */
		public static final String RECEIVE_MSG = "com.cydavio.wit.newpad.permission.RECEIVE_MSG";

	}

}
