/*
 * Thin class: fastjson's JSON under its shortened name; its static members (parseObject, ...)
 * are JSON's own.
 */
package com.alibaba.fastjson;

public abstract class a_2 extends JSON {
}
