/*
 * Empty class with no fields or methods.
 */
package com.cynevel.zhimihealth.base;

public class Config {
}
