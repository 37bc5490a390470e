/*
 * A layout subclass that only keeps its context. SetupUI creates a single-line TextView that
 * truncates with an ellipsis at the end, and adds it to the ViewGroup passed in, not to this
 * layout. Size and position travel as AbsoluteLayout params, so an AbsoluteLayout parent is needed
 * for the offsets to apply. getTextView returns null until SetupUI runs.
 */
package com.beldevo.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class UITextView extends AbsoluteLayout
{
	   private Context mContext  =null;
	   private TextView m_textview = null;
	   public UITextView(Context context) 
	   {
	      super(context);
	      mContext = context;
	   }

	   public UITextView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      mContext = context;
	   }
	   
	   //!配置文本控件
	   public void SetupUI(ViewGroup view,String strText,int iViewWidth,int iViewHeight,int iViewLeft,int iViewTop)
	   {
		   m_textview = new TextView(mContext);  
		   m_textview.setText(strText);
		   m_textview.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight,iViewLeft,iViewTop));
		   view.addView(m_textview);
		   m_textview.setSingleLine();
		   m_textview.setEllipsize(TextUtils.TruncateAt.END);
	   }
	   public TextView getTextView(){
		   return m_textview;
	   }

}
