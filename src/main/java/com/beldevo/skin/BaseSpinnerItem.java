/*
 * A display title and an int value fixed at construction; UIComboBox lists the titles, and
 * GetValue reports the value of the chosen item.
 */
package com.beldevo.skin;

//! BaseSpinnerItem class  UIComboBox的一项，标题和值
public class BaseSpinnerItem
{
	private String m_strItemTitle = null;
	private int m_iItemValue = 0;

	public BaseSpinnerItem(String strItemTitle,int iItemValue)
	{
		m_strItemTitle = strItemTitle;
		m_iItemValue = iItemValue;
	}
	public String GetItemTitle()
	{
		return m_strItemTitle;
	}
	public int GetItemValue()
	{
		return m_iItemValue;
	}
}
