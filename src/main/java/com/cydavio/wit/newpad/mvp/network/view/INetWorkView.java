/*
 * Callback contract reporting whether a network check found a connection or failed.
 */
package com.cydavio.wit.newpad.mvp.network.view;

public interface INetWorkView {

    void onPostNetworkViewSucceed(boolean isHaveNet);

    void onPostNetworkViewError();
}
