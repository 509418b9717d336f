/*
 * Integer ids for the options menu items that MenuUtil builds and handles.
 */
package com.lanrobex.rss.util;

public final class Constant {      //全局常量，所有的常量在这里归整。

	// Menu 有关的常量 
	public static final  int MENU_ABOUTUS = 0 ;
	/**
	 * Keep ids within 0..1, because switchUI ignores any other id.
	 */
	public static final  int MENU_EXIT = 1;
	
}
