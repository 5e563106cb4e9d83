package com.cydavio.wit.newpad.entity;

/**
 * Has no fields or methods, so its instances carry no data.
 */
public class DeductionTimeEntity {
}
