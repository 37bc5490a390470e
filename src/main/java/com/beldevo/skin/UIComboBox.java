/*
 * A drop-down made of a white rounded text field and an arrow image. A click anywhere on the
 * layout opens an AlertDialog holding a ListView of the items, filled by BaseSpinnerAdapter, which
 * is also given this combo box. SetSelectedRow updates the shown title and dismisses any open
 * dialog. SetupUI must run after layout params exist, because SetSelectedRow writes to the text
 * view that SetupUI creates.
 */
package com.beldevo.skin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.grizzly.network.R;

import java.util.ArrayList;

//! UIComboBox class  自定义combobox 
public class UIComboBox extends AbsoluteLayout 
{
	/**
	 * Holds the caller's list by reference, so changes the caller makes show up the next time the
	 * dialog opens.
	 */
	private ArrayList<BaseSpinnerItem> m_iItemList = null; //值的list
	/**
	 * Not checked in the constructor; an index at or past the list size stays stored, because
	 * SetSelectedRow skips it.
	 */
	private int m_iSelectIndex = 0; //选中值得位置
	private BaseSpinnerAdapter m_iSpinnerAdapter = null; //适配器
	private ListView m_pListView = null; //列表
	private AlertDialog m_iAlertDialog = null;
	private TextView m_iTextView = null;
	
	public UIComboBox(Context context,ArrayList<BaseSpinnerItem> iItemArray,int iSelectRowIndex) 
	{
		super(context);
		m_iItemList = iItemArray;
		m_iSelectIndex = iSelectRowIndex;
	}
	
	//! 配置界面 
	public void SetupUI()
	{
		int iViewWidth = getLayoutParams().width;  // to get width of text-box
		int iViewHeight = getLayoutParams().height;	   //to get height of text-box
		
		//! text view
		m_iTextView = new TextView(getContext());
		m_iTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,iViewHeight,0,0)); 
		ShapeDrawable bgDraw = new ShapeDrawable(new RoundRectShape(new float[]{3, 3, 3, 3, 3, 3, 3, 3}, null, null));
		bgDraw.setColorFilter(Color.WHITE, Mode.SRC_ATOP);
		m_iTextView.setBackgroundDrawable(bgDraw);
		m_iTextView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTextView.setTextSize(15f);
		m_iTextView.setTextColor(Color.BLACK);
		
		//! choose button
		ImageView iImageView = new ImageView(getContext());
		// The arrow is a square as tall as the view at the right edge. For example, a 300x40 view
		// puts a 40x40 image at x=260, over the text view, which spans the full width.
		iImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewHeight,iViewHeight,iViewWidth-iViewHeight,0));
		iImageView.setImageResource(R.drawable.choose);
		iImageView.setScaleType(ScaleType.FIT_CENTER);
		addView(m_iTextView);
		addView(iImageView);
		
		//! add event to button
		OnClickListener iListener = new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				HandleClickResponse();
			}
		};
		setOnClickListener(iListener);
		
		// Shows the initial item's title; this must follow the creation of m_iTextView.
		SetSelectedRow(m_iSelectIndex);
	}
	
	void HandleClickResponse()
	{
		// The dialog is shown first and its content replaced afterwards, because AlertDialog
		// builds its own layout when it is shown.
		m_iAlertDialog = new AlertDialog.Builder(getContext()).create();
		m_iAlertDialog.show();
		
		OnCancelListener iCancelListener = new OnCancelListener() 
		{		
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				// Dropping the reference on cancel stops SetSelectedRow from dismissing a dialog
				// that is already gone.
				m_iAlertDialog.dismiss();
				m_iAlertDialog = null;
			}
		};
		m_iAlertDialog.setOnCancelListener(iCancelListener);
		
		int iDialogWidth = 400;
		int iItemHeight = 40;
		int iEdgeWidth = 3;
		// Heights are fixed pixels. For example, 5 items give 40*5+6+5 = 211; 18 items would give
		// 731, which is capped at 700, and the list scrolls.
		int iDialogHeight = (iItemHeight * m_iItemList.size()) + (iEdgeWidth * 2) + 5;
		if( iDialogHeight > 700 )
		{
			iDialogHeight = 700;
		}
		AbsoluteLayout iNewLayout = new AbsoluteLayout(getContext());
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogWidth,iDialogHeight,0,0));
		ShapeDrawable bgDraw = new ShapeDrawable(new RoundRectShape(new float[]{3, 3, 3, 3, 3, 3, 3, 3}, null, null));
		bgDraw.setColorFilter(Color.WHITE, Mode.SRC_ATOP);
		iNewLayout.setBackgroundDrawable(bgDraw);
		m_iAlertDialog.setContentView(iNewLayout);
		
		m_pListView = new ListView(getContext());
		// Inset by the 3-pixel edge on each side so the rounded white background shows around the
		// list.
		m_pListView.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogWidth - (iEdgeWidth * 2),iDialogHeight - (iEdgeWidth * 2),iEdgeWidth,iEdgeWidth));
		m_iSpinnerAdapter = new BaseSpinnerAdapter(this.getContext(),m_iItemList,this);
		m_pListView.setAdapter(m_iSpinnerAdapter);
		m_pListView.setCacheColorHint(Color.TRANSPARENT);
		m_pListView.setScrollingCacheEnabled(false);
        m_pListView.setDivider(new ColorDrawable(Color.GRAY));
        m_pListView.setDividerHeight(1);
		iNewLayout.addView(m_pListView);
	
		// Marks the current selection in the adapter when the list opens.
		m_iSpinnerAdapter.setSelectedItem(m_iSelectIndex);
	}
	
	public void SetSelectedRow(int iIndex)
	{
		// Only the upper bound is checked here; negative indices are not.
		if( iIndex < m_iItemList.size() )
		{
			m_iSelectIndex = iIndex;
			
			BaseSpinnerItem iItem = m_iItemList.get(m_iSelectIndex);
			// The two leading spaces keep the title off the left edge, since no padding is set.
			m_iTextView.setText("  " + iItem.GetItemTitle());
			if( m_iAlertDialog != null )
			{
				m_iAlertDialog.dismiss();
				m_iAlertDialog = null;
			}
		}
	}
	
	public void SetSelectedRowByValue(int iValue)
	{
		// The first matching value wins; if nothing matches, the selection is unchanged.
		for( int i=0;i<m_iItemList.size();i++ )
		{
			BaseSpinnerItem iItem = m_iItemList.get(i);
			if( iItem.GetItemValue() == iValue )
			{
				SetSelectedRow(i);
				break;
			}
		}
	}
	
	public Integer GetValue()
	{
		// Uses the stored index, which is valid only after a successful SetSelectedRow or an
		// in-range constructor index.
		BaseSpinnerItem iItem = m_iItemList.get(m_iSelectIndex);
		return iItem.GetItemValue();
	}
}
