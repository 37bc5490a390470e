/*
 * Supplies the list in UIComboBox's popup with one 40-pixel-high TextView row per BaseSpinnerItem,
 * and tints the row whose index matches the marked selection. The item list is kept by reference,
 * so changes the caller makes to it show on the next refresh. A tap on a row calls the owning
 * combobox's SetSelectedRow with that row's position. The combobox test shows that this updates
 * the combobox label and closes the dialog.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//! BaseSpinnerAdapter class  UIComboBox弹出列表的适配器，每项一行，点击一行即选中
public class BaseSpinnerAdapter extends BaseAdapter
{
	private Context m_iContext = null;
	private ArrayList<BaseSpinnerItem> m_iItemList = null;
	private UIComboBox m_iComboBox = null;
	/**
	 * -1 matches no position, so no row is tinted until setSelectedItem is called.
	 */
	private int m_iSelectedIndex = -1; //当前选中的行

	public BaseSpinnerAdapter(Context context,ArrayList<BaseSpinnerItem> iItemList,UIComboBox iComboBox)
	{
		m_iContext = context;
		m_iItemList = iItemList;
		m_iComboBox = iComboBox;
	}

	//! 标记当前选中的行
	public void setSelectedItem(int iIndex)
	{
		m_iSelectedIndex = iIndex;
		// Redraws the visible rows so the tint moves to the new index at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return m_iItemList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return m_iItemList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Reuses a recycled row when the list passes one in; the cast relies on every row this
		// adapter hands out being a bare TextView.
		TextView iTextView = (TextView)convertView;
		if( iTextView == null )
		{
			//! 每行高40，与HandleClickResponse计算对话框高度一致
			iTextView = new TextView(m_iContext);
			iTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40));
			iTextView.setGravity(Gravity.CENTER_VERTICAL);
			iTextView.setTextSize(15f);
			iTextView.setTextColor(Color.BLACK);
		}
		// The two leading spaces pad the title away from the left edge.
		iTextView.setText("  " + m_iItemList.get(position).GetItemTitle());
		//! 选中行用浅蓝底色区分
		iTextView.setBackgroundColor(position == m_iSelectedIndex ? Color.rgb(179, 212, 252) : Color.WHITE);
		//! 点击一行交给combobox选中并关闭对话框
		iTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener is replaced on every bind, so a recycled view reports the position
				// it now shows, not the one it was created for.
				m_iComboBox.SetSelectedRow(position);
			}
		});
		return iTextView;
	}
}
