/*
 * Robolectric tests for UICheckBox, run with native graphics; the first test checks that the
 * unchecked image has a real width. Each box gets absolute layout params and SetupUI, and its
 * delegate appends every callback to m_iClicks as a (box, value, checked) triple. Taps are made as
 * touch events at (5, 5) on a fake clock.
 */
package com.beldevo.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UICheckBoxTest
{
	private Activity m_iActivity = null;
	/**
	 * One entry per delegate callback, in call order, compared whole against the expected triples.
	 */
	private final List<List<Object>> m_iClicks = new ArrayList<List<Object>>();
	/**
	 * Fake event time in milliseconds; it only moves forward, so the first tap starts at 1000.
	 */
	private long m_lTime = 0;

	@Before
	public void SetupActivity()
	{
		m_iActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private UICheckBox MakeCheckBox(String strText, int iWidth, int iHeight)
	{
		UICheckBox iCheckBox = new UICheckBox(m_iActivity);
		iCheckBox.setLayoutParams(new AbsoluteLayout.LayoutParams(iWidth, iHeight, 0, 0));
		iCheckBox.SetupUI(strText);
		iCheckBox.SetDelegate(new UICheckBoxInterface()
		{
			@Override
			public void UICheckBoxInterface_Clicked(UICheckBox iBox, int iValue, boolean bCheck)
			{
				m_iClicks.add(Arrays.asList(iBox, iValue, bCheck));
			}
		});
		return iCheckBox;
	}

	//! 单击：按下再抬起，两次单击间隔超过双击时间
	private void Tap(UICheckBox iCheckBox)
	{
		// The up event comes 10 ms after the down, and the next tap starts a full 1000 ms later.
		m_lTime += 1000;
		iCheckBox.dispatchTouchEvent(MotionEvent.obtain(m_lTime, m_lTime, MotionEvent.ACTION_DOWN, 5, 5, 0));
		iCheckBox.dispatchTouchEvent(MotionEvent.obtain(m_lTime, m_lTime + 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void TapTogglesAndTellsTheDelegate()
	{
		UICheckBox iCheckBox = MakeCheckBox("12", 120, 30);
		// Child 0 is the image view; its unchecked background must have decoded to a nonzero
		// width.
		Drawable iUnchecked = ((ImageView)iCheckBox.getChildAt(0)).getBackground();
		assertTrue(iUnchecked.getIntrinsicWidth() > 0);

		Tap(iCheckBox);
		assertTrue(iCheckBox.GetCheckState());
		Tap(iCheckBox);
		assertFalse(iCheckBox.GetCheckState());
		// The label "12" is delivered as the value 12, once with each new state, in tap order.
		assertEquals(Arrays.asList(Arrays.asList(iCheckBox, 12, true), Arrays.asList(iCheckBox, 12, false)), m_iClicks);
	}

	@Test
	public void NonNumericLabelSendsZeroAndDisabledTapDoesNothing()
	{
		UICheckBox iCheckBox = MakeCheckBox("Alarm", 120, 30);
		Tap(iCheckBox);
		// A label that is not a number is delivered as the value 0.
		assertEquals(Arrays.asList(Arrays.asList(iCheckBox, 0, true)), m_iClicks);

		// With clicks turned off, a tap neither flips the state nor calls the delegate.
		iCheckBox.setCheckClick(false);
		Tap(iCheckBox);
		assertTrue(iCheckBox.GetCheckState());
		assertEquals(1, m_iClicks.size());
	}

	@Test
	public void SquareBoxHoldsOnlyTheImage()
	{
		UICheckBox iCheckBox = MakeCheckBox("12", 30, 30);
		// When the width equals the height, the box keeps only the image child and shows no text.
		assertEquals(1, iCheckBox.getChildCount());
		assertEquals("", iCheckBox.GetText());
	}

	@Test
	public void LongLabelGetsSmallerText()
	{
		// A long label in a 90-pixel box: the text child's size must fall below 14 sp, which is
		// converted to pixels through scaledDensity.
		UICheckBox iCheckBox = MakeCheckBox("Record when motion is seen", 90, 30);
		TextView iText = (TextView)iCheckBox.getChildAt(1);
		float fDensity = m_iActivity.getResources().getDisplayMetrics().scaledDensity;
		assertTrue(iText.getTextSize() < 14 * fDensity);
	}
}
