/*
 * A check box drawn from a square image and an optional text label placed side by side in an
 * absolute layout. Layout params must be set before SetupUI, which sizes the children from them,
 * and SetupUI must run before touches arrive, because it creates the gesture detector that
 * onTouchEvent uses. A single tap flips the state, swaps the image and, when a delegate is set,
 * reports the label parsed as an integer.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

//! UICheckBox class  自定义checkbox，text和图片分开显示
public class UICheckBox extends AbsoluteLayout
{
	private ImageView m_iCheckImage = null;
	private TextView m_iTextView = null;
	/**
	 * Changed only through SetCheckState, which ignores calls made before SetupUI creates the
	 * image.
	 */
	private boolean m_bCheckState = false;
	private UICheckBoxInterface m_iDelegate = null;
	private GestureDetector m_GestureHandle = null;
	/**
	 * When false, taps are still consumed but the state stays unchanged.
	 */
	private boolean m_bClick = true;
	private Paint m_paint = null;
	private int m_iTextWidth = 0;
	/**
	 * Starting size in sp for setTextSize; SetAppropriateTextSize lowers it one step at a time.
	 */
	private int m_iTextSize = 14;

	public UICheckBox(Context context)
	{
		super(context);
	}
	public void SetDelegate(UICheckBoxInterface iDelegate)
	{
		m_iDelegate = iDelegate;
	}

	//! 配置界面
	public void SetupUI(String strText)
	{
		// getLayoutParams is null until params are assigned, so they must be set before this call.
		int iViewWidth = this.getLayoutParams().width;  // to get width of text-box
		int iViewHeight = this.getLayoutParams().height;	//to get height of text-box
		int iImageWidth = iViewHeight;

 		// For example, a 200x40 view gives a 40x40 image at x=0 and a 160x40 label at x=40. A
 		// square view gives 0, and only the image is added.
 		m_iTextWidth = iViewWidth - iViewHeight;
		//! 加入check按钮
 		m_iCheckImage = new ImageView(this.getContext());
 		m_iCheckImage.setBackgroundResource(android.R.drawable.checkbox_off_background);
 		if( m_iTextWidth != 0 )
 		{
 			m_iCheckImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageWidth,iImageWidth,0,0));
 			addView(m_iCheckImage);
 			//! 编辑按钮
 			m_iTextView = new TextView(this.getContext());
 			m_iTextView.setText(strText.toCharArray(), 0, strText.length());
 			m_iTextView.setBackgroundColor(Color.TRANSPARENT);
 			m_iTextView.setGravity(Gravity.CENTER);
 			m_iTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iTextWidth, iViewHeight, iImageWidth,0));
 			m_iTextView.setTextSize(m_iTextSize);
 			addView(m_iTextView);
 	 		SetAppropriateTextSize();
 		}
 		else
 		{
 			m_iCheckImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iImageWidth,iImageWidth,0,0));
 			addView(m_iCheckImage);
 		}

		//! 注册手势处理函数
 		m_GestureHandle = new GestureDetector(this.getContext(), new SelfGestureListener());
	}

	//! 触屏事件
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// m_GestureHandle is null until SetupUI has run.
		return m_GestureHandle.onTouchEvent(e);
	}

	// 设置按钮当前状态
	public void SetCheckState(boolean bCheck)
	{
		if( m_iCheckImage != null )
		{
			m_bCheckState = bCheck;
			m_iCheckImage.setBackgroundResource(bCheck?android.R.drawable.checkbox_on_background:android.R.drawable.checkbox_off_background);
		}
	}
	// 返回按钮当前状态
	public boolean GetCheckState()
	{
		return m_bCheckState;
	}
	public void setCheckClick(boolean bClick)
	{
		m_bClick = bClick;
	}

	public String GetText()
	{
		return ((m_iTextView != null) ? m_iTextView.getText().toString() : "");
	}
	//! 单击事件
	void HandleSingleTapEvent()
	{
		if(m_bClick)
		{
			// The state is flipped before the delegate is called, so the callback receives the new
			// state.
			SetCheckState(!m_bCheckState);
			if( m_iDelegate != null )
			{
				// Stays 0 when there is no label or the label is not a whole number. For example,
				// "Ch 3" gives 0 and " 12 " gives 12 after trim.
				int iValue = 0;
				try
				{
					if(m_iTextView != null)
						iValue = Integer.valueOf(m_iTextView.getText().toString().trim());
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				m_iDelegate.UICheckBoxInterface_Clicked(this,iValue,m_bCheckState);
			}
		}

	}
	// 逐步缩小字号，直到文本宽度不超过文本区域
	public void	SetAppropriateTextSize(){
		if( m_paint==null )
		{
			m_paint = new Paint();
		}

		// At most five shrink steps. Starting at 14, the size can drop to 9, and that last size is
		// not measured again. getTextSize returns pixels, so each measurement uses the size
		// currently applied.
		for( int i = 0 ; i < 5 ; i ++ )
		{
			if( m_iTextView != null )
			{
				m_paint.setTextSize( m_iTextView.getTextSize() );
				int textwidth = (int)m_paint.measureText( m_iTextView.getText().toString().trim() );
				if( textwidth <= m_iTextWidth )
				{
					break;
				}
				else
				{
					m_iTextSize--;
					m_iTextView.setTextSize( m_iTextSize );
				}
			}
		}
	}
	//! 手势处理类
	class SelfGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return true;
		}
		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return true;
		}
		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true here lets the detector see the rest of the gesture, including the
			// tap-up.
			return true;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return true;
		}
		@Override
		public void onLongPress(MotionEvent e)
		{
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY)
		{
			return true;
		}
		@Override
		public void onShowPress(MotionEvent e)
		{
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return true;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// Toggles on tap-up without waiting to rule out a double tap.
			HandleSingleTapEvent();
			return true;
		}
	}// End Of Class SelfGestureListener
}
