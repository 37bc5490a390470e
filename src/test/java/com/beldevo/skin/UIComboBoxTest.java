/*
 * Robolectric tests for UIComboBox with three items valued 10, 20 and 30, starting on row 1. The
 * box is placed in an AbsoluteLayout that becomes the activity's content before SetupUI runs. The
 * tests read the shown label from child 0, open the popup by clicking the box, take the ListView
 * out of the dialog and drive its adapter's rows directly.
 */
package com.beldevo.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UIComboBoxTest
{
	private UIComboBox m_iComboBox = null;

	@Before
	public void SetupComboBox()
	{
		Activity iActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<BaseSpinnerItem> iItems = new ArrayList<BaseSpinnerItem>(Arrays.asList(
				new BaseSpinnerItem("Low", 10), new BaseSpinnerItem("Medium", 20), new BaseSpinnerItem("High", 30)));
		// The third argument is the starting row: 1 is "Medium", with value 20.
		m_iComboBox = new UIComboBox(iActivity, iItems, 1);
		m_iComboBox.setLayoutParams(new AbsoluteLayout.LayoutParams(200, 40, 0, 0));
		AbsoluteLayout iRoot = new AbsoluteLayout(iActivity);
		iRoot.addView(m_iComboBox);
		iActivity.setContentView(iRoot);
		m_iComboBox.SetupUI();
	}

	private String ShownText()
	{
		// Child 0 is the label TextView, and child 1 is an ImageView whose drawable is checked
		// below.
		return ((TextView)m_iComboBox.getChildAt(0)).getText().toString();
	}

	@Test
	public void SetupUIShowsTheGivenRow()
	{
		assertEquals("  Medium", ShownText());
		// GetValue returns an Integer, so the expected value is boxed too.
		assertEquals(Integer.valueOf(20), m_iComboBox.GetValue());
		assertNotNull(((ImageView)m_iComboBox.getChildAt(1)).getDrawable());
	}

	@Test
	public void TapOnADialogRowPicksIt()
	{
		m_iComboBox.performClick();
		Dialog iDialog = ShadowDialog.getLatestDialog();
		assertTrue(iDialog.isShowing());
		ViewGroup iContent = iDialog.findViewById(android.R.id.content);
		// The content's first child holds the ListView as its own first child; this path follows
		// how UIComboBox builds the dialog.
		ListView iList = (ListView)((ViewGroup)iContent.getChildAt(0)).getChildAt(0);
		ListAdapter iAdapter = iList.getAdapter();

		ArrayList<String> iTitles = new ArrayList<String>();
		for( int i = 0; i < iAdapter.getCount(); i++ )
			iTitles.add(((TextView)iAdapter.getView(i, null, iList)).getText().toString().trim());
		assertEquals(Arrays.asList("Low", "Medium", "High"), iTitles);
		// Row 1 is the current choice, so its background color must differ from row 0's.
		assertNotEquals(((ColorDrawable)iAdapter.getView(0, null, iList).getBackground()).getColor(),
				((ColorDrawable)iAdapter.getView(1, null, iList).getBackground()).getColor());

		// getView returns a new row with its click listener attached; clicking row 2 picks "High"
		// and should close the dialog.
		iAdapter.getView(2, null, iList).performClick();

		assertEquals("  High", ShownText());
		assertEquals(Integer.valueOf(30), m_iComboBox.GetValue());
		assertFalse(iDialog.isShowing());
	}

	@Test
	public void UnknownValueOrRowKeepsTheChoice()
	{
		m_iComboBox.SetSelectedRowByValue(30);
		assertEquals(Integer.valueOf(30), m_iComboBox.GetValue());
		// 99 matches no item, and row 3 is past the end of the three-item list; both calls are
		// ignored, so "High" and 30 stay.
		m_iComboBox.SetSelectedRowByValue(99);
		m_iComboBox.SetSelectedRow(3);
		assertEquals("  High", ShownText());
		assertEquals(Integer.valueOf(30), m_iComboBox.GetValue());
	}
}
