package com.lanrobex.rss.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.lanrobex.rss.R;

public class MenuUtil 
{
	/**
	 * In joint with switchUI().  Init all the menu items.
	 * 
	 * @param menu : the menu where menu items will be added in 
	 */
	public static void initMenu(Menu menu) 
	{
		// Ids come from Constant so that switchUI can match the selected item.
		menu.add(0, Constant.MENU_ABOUTUS, 0, R.string.menu_aboutus).setIcon(R.drawable.menu_aboutus);		
		menu.add(0, Constant.MENU_EXIT, 0, R.string.menu_exit).setIcon(R.drawable.quit);
	}
	
	/**
	 * In joint with initMenu().  Handle the event when a certain menu item is selected.
	 * 
	 * @param item_id : the id of the item
	 * @param context : the current context
	 * @param act : the current activity
	 */
	public static void switchUI(int item_id , Context context , Activity act) 
	{
		if( context == null || act == null )  return ;   // 判断有效性
		
		// 入口验证 : 如果是有效的
		if( item_id < 0  || item_id > 1 )  return ;
		
		switch (item_id) 
		{
			case Constant.MENU_ABOUTUS:
			{
				Intent intent = new Intent( context , AboutUsUI.class);
				act.startActivity(intent);
			}
			break;
			case Constant.MENU_EXIT:
			{
				// Ends the whole process at once, so open activities get no finishing callbacks.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			break;
			// Never reached, because ids outside 0 to 1 have already returned.
			default:
		}
	}
	
}
