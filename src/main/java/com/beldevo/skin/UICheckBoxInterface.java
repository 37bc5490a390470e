/*
 * Callback UICheckBox calls after a tap toggles its state.
 */
package com.beldevo.skin;

//! UICheckBoxInterface interface  
public interface UICheckBoxInterface 
{		
	public void UICheckBoxInterface_Clicked(UICheckBox iCheckBox,int iValue,boolean bCheck);
}
