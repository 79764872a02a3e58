/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.zallero.insurance.entity;

public class NoticeListEntity {
}
