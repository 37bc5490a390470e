/*
 * Static settings shared by the whole process: StoragePath.InitConfigureData fills the clip,
 * reserved, recycle and audio fields, and STORAGEPATH sets where configure files go.
 */
package com.beldevo.network;

import com.beldevo.skin.StoragePath;

//! GlobalUnit class  程序共用的设置，StoragePath读写配置文件时使用
public class GlobalUnit
{
	public static String STORAGEPATH = StoragePath.SCARD_STORAGE;	//	存储根路径，应用或测试可另设
	public static int m_iClipSize = 0;
	public static int m_iReserveredSize = 0;
	public static boolean m_bRecycleRecord = false;
	public static boolean m_bAudioAlarm = false;
	public static boolean m_bShakeAlarm = false;
}
