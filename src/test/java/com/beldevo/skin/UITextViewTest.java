/*
 * Checks that UITextView.SetupUI builds a single-line TextView, ellipsized at the end, and adds it
 * to the given parent rather than to the holder itself.
 */
package com.beldevo.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UITextViewTest
{
	@Test
	public void SetupUIAddsTheTextToTheParent()
	{
		Activity iActivity = Robolectric.buildActivity(Activity.class).setup().get();
		AbsoluteLayout iParent = new AbsoluteLayout(iActivity);
		UITextView iHolder = new UITextView(iActivity);

		// The arguments after the text are width 120, height 30, x 10 and y 20, as the
		// layout-params check below shows.
		iHolder.SetupUI(iParent, "Front door camera", 120, 30, 10, 20);

		assertEquals(1, iParent.getChildCount());
		// The holder stays empty; getTextView hands back the same view object that now sits in the
		// parent.
		assertEquals(0, iHolder.getChildCount());
		TextView iText = iHolder.getTextView();
		assertSame(iText, iParent.getChildAt(0));
		assertEquals("Front door camera", iText.getText().toString());
		AbsoluteLayout.LayoutParams iParams = (AbsoluteLayout.LayoutParams)iText.getLayoutParams();
		assertEquals(Arrays.asList(120, 30, 10, 20), Arrays.asList(iParams.width, iParams.height, iParams.x, iParams.y));
		// One line with END ellipsis shortens an over-long label by cutting its tail.
		assertEquals(1, iText.getMaxLines());
		assertEquals(TextUtils.TruncateAt.END, iText.getEllipsize());
	}
}
