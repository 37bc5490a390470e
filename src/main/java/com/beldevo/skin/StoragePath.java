/*
 * Builds the path of a Properties file under GlobalUnit.STORAGEPATH, creating each directory level
 * on the way, and reads or writes that file. InitConfigureData copies selected keys from the
 * GrizzlyData copy into GlobalUnit's static settings. It also keeps static lists: searchImage
 * appends .jpg paths to m_FileList, and sortFileList then orders that same list in place, so
 * searching must come first. searchImage never clears the list, so repeated searches add the same
 * paths again.
 */
package com.beldevo.skin;

import com.beldevo.network.GlobalUnit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

//! StoragePath类，存储路径的管理类
public final class StoragePath{
	public static final String SEP_CHARACTER = "/";
	public static final String SCARD_STORAGE = "/sdcard";
	/**
	 * Not final: SetMobilePath replaces it at runtime.
	 */
	public static String MOBILE_STORAGE = "/data";

	static final String CONFIGURE = "ConfigureFile";			//	配置文件路径
	public static final String CAPTURE = "CaptureFile";		//	快照图片文件路径
	public static final String RECORD = "RecordFile";			//	录像文件路径
	static final String Server = "ServerlistFile";
	public static final String BACKUPCONFIGURE = "BackupConfigFile";    //备份配置文件路径
	static final String CONFIGURE_NAME = "Local.properties";	//	配置文件名称
	static final String CHANNELREMEMBER = "ChannelRemember";
	public static final String CAPTUREFORMAT = ".jpg";
	public static final String RECORDFORMAT = ".avi";

	public static final String SOFTWARENAME = "GrizzlyData";//软件数据文件路径
	public static final String BROVIEWSOFTWARENAME = "BroViewData";
	public static void SetMobilePath(String strFilePath)
	{
		MOBILE_STORAGE = strFilePath;
	}
	/**
	 * Returns STORAGEPATH/softwarename/ConfigureFile/Local.properties, or null as soon as one
	 * level can't be created. For example, root "/sdcard/x" with SOFTWARENAME gives
	 * "/sdcard/x/GrizzlyData/ConfigureFile/Local.properties". Levels are made one at a time
	 * because CreateDirectory uses mkdir, which does not create missing parents.
	 */
	static String GetConfigureFilePath(String softwarename)
	{
		String strConfigurePath = null;
		String strFilePath = GlobalUnit.STORAGEPATH;  //存储根路径

		//! 查看创建根目录
		if( CreateDirectory(strFilePath) )
		{
			strFilePath = strFilePath+SEP_CHARACTER+softwarename;
			//! 查看创建软件数据目录
			if( CreateDirectory(strFilePath) )
			{
				strFilePath = strFilePath+SEP_CHARACTER+CONFIGURE;
				//! 查看创建配置文件目录
				if( CreateDirectory(strFilePath) )
				{
					strConfigurePath = strFilePath + SEP_CHARACTER + CONFIGURE_NAME;
				}
			}
		}
		return strConfigurePath;
	}

	//! 读取configure文件里的key-value列表
	/*!
	 @return 返回配置文件里的映射列表
	 */
	public static Properties ReadConfigureFile(String softwarename)
	{
		Properties iProperties = null;
		// Resolving the path also creates the directories, so even a read can leave empty folders
		// behind.
		String strFilePath = GetConfigureFilePath(softwarename);
		if( strFilePath == null )
			return null;

		// 验证配置文件是否存在
		if(!CheckFileExist(strFilePath))
		{
			// A missing file gives null rather than an empty Properties, so callers must treat
			// null as "no saved settings".
			return null;
		}

		iProperties = new Properties();
		try ( InputStream iInputStream = new FileInputStream( strFilePath ) ) { // 需要关闭输入流
			iProperties.load(iInputStream);
		} catch ( FileNotFoundException e ){
			// A load failure also maps to null, so callers can't tell it apart from a missing
			// file.
			iProperties = null;
		} catch ( IOException e ) { // 加载文件列表异常
			iProperties = null;
		}
		return iProperties;
	}
	/**
	 * Keys that are absent leave the current GlobalUnit values untouched. Flags are stored as
	 * integers and only 1 means true, so "0" or "2" both give false. A non-numeric value makes
	 * Integer.valueOf throw NumberFormatException, which is not caught here.
	 */
	public static void InitConfigureData()
	{
		String strKey = null;
		Properties iProp = ReadConfigureFile(SOFTWARENAME);
		if( iProp != null )
		{
			strKey = (String)iProp.get(Configure_Key.CLIP_SIZE);
			if( strKey != null )
				GlobalUnit.m_iClipSize = Integer.valueOf(strKey);
			strKey = (String)iProp.get(Configure_Key.RESERVED_SIZE);
			if( strKey != null )
				GlobalUnit.m_iReserveredSize = Integer.valueOf(strKey);
			strKey = (String)iProp.get(Configure_Key.RECORD_RECYCLE);
			if( strKey != null )
				GlobalUnit.m_bRecycleRecord = (Integer.valueOf(strKey)==1?true:false);
			strKey = (String)iProp.get(Configure_Key.AUDIO_ALAMR);
			if( strKey != null )
				GlobalUnit.m_bAudioAlarm = (Integer.valueOf(strKey)==1?true:false);
			strKey = (String)iProp.get(Configure_Key.SHAKE_ALAMR);
			if( strKey != null )
				GlobalUnit.m_bShakeAlarm = (Integer.valueOf(strKey)==1?true:false);
		}
	}
	//! 写Configure文件
	/*!
	 * 把配置信息写到配置文件中
	 \param iProps 配置信息
	 \param softwarename 软件数据目录名
	 @return 写配置文件是否成功，成功返回true，否则返回false
	 */
	public static boolean WriteConfigureFile(Properties iProps,String softwarename)
	{
		boolean bSuccess = false;
		if( iProps == null )
			return bSuccess;

		String strFilePath = GetConfigureFilePath(softwarename);
		if( strFilePath == null )
			return bSuccess;

		// FileOutputStream truncates the existing file, so the given Properties replace the old
		// contents rather than merging with them.
		try ( OutputStream iOutputStream = new FileOutputStream( strFilePath) )
		{
			iProps.store(iOutputStream, "");
			// Closed here as well, so a failed flush on close reports false; the try closes the
			// stream when store throws.
			iOutputStream.close();
			bSuccess = true;
		}
		catch (FileNotFoundException e)
		{
		} catch (IOException e) {
		}

		// False covers null input, a directory that can't be created, and any error while opening
		// or writing.
		return bSuccess;
	}

	//! 创建目录
	/*!
	 \param strPath 目录路径
	 @return 创建目录是否成功，成功返回true，否则返回false
	 */
	public static boolean CreateDirectory(String strPath)
	{
		// 创建目录
		File pFileDir = new File(strPath);
		// exists() is also true for a plain file, so a file at this path counts as success.
		return  pFileDir.exists() || pFileDir.mkdir();
	}

	//! 验证文件是否存在
	/*!
	 \param strPath 文件路径
	 @return 验证文件是否存在,存在返回true，否则返回false
	 */
	public static boolean CheckFileExist(String strPath)
	{
		// 验证文件是否存在
		File pFileDir = new File(strPath);
		return pFileDir.exists();
	}

 	public class Configure_Key
	{
		public static final String  OPEN_MAIN_CODE_STREAM = "MainCodeSream";  //主码流
		public static final String  CLIP_SIZE = "ClipSize";
		public static final String  RESERVED_SIZE = "ReservedSize";
		public static final String  RECORD_RECYCLE = "RecordRecycle";
		public static final String  AUDIO_ALAMR = "AudioAlarm";
		public static final String  SHAKE_ALAMR = "ShakeAlarm";
		public static final String  MODE_OF_OPEN_MAIN_CODE_STREAM = "ModeOfMainCodeSream";
		public static final String  CUR_PLAY_CHANNEL = "CurPlayCh";//当前播放的通道
		public static final String	CODE_SRTEAM_TYPE = "CodeStreamType";
		public static final String	DEFAULT_MODE = "DefaultMode";
		public static final String  REMEMBVER_PLAY_MODE = "RememberMode";  // 是否记住播放器的播放模式
		public static final String  REMEMBVER_PLAY_MODE_VALUE = "RememberModeValue"; //记录播放的模式
		public static final String  FIRST_LOGIN_APP = "FirstLoginApp";
		public static final String  FIRST_ENTER_APP = "FirstEnterApp";	//首次进app
		public static final String  FIRST_ENTER_APP_VERSION_1_1 = "FirstEnterAppVersion1.1"; //V1.1第一次进app
	}

	//存放已存在文件的路径，地址为全路径
	public static ArrayList<String> m_FileList = new ArrayList<String>();
	// 存放当前登陆设备的mac地址
	public static String m_strMacAddress = "00-00-00-00-00";
	public static String m_strServerName ="";
	public static String m_strServerAddress = "";
	public static String m_strUserName = "";
	public static String m_strPassword = "";

	//遍历目录下所有的图片文件，不包含serverlist目录下的文件
	public static void searchImage(String strFilePath) {
		// Recurses into every subdirectory except those named ServerlistFile. Any other entry
		// whose absolute path contains ".jpg" anywhere, not only at the end, is added. For
		// example, "a.jpg.bak" matches.
		File dir = new File(strFilePath);
		// listFiles returns null when the path is not a readable directory, and then nothing is
		// added.
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory() && !files[i].getName().equals(Server)) {
					searchImage(files[i].getAbsolutePath());
				} else {
					if (files[i].getAbsolutePath().indexOf(CAPTUREFORMAT) != -1)
						m_FileList.add(files[i].getAbsolutePath());
				}
			}
		}
	}
	//根据文件名由小到大排序
	public static ArrayList<String> sortFileList()
	{
		// Compares the text between the last "/" and the last "." as plain strings and swaps
		// whenever the earlier entry is larger, so after pass i, slot i holds the smallest
		// remaining name. For example, "b.jpg" before "a.jpg" swaps because "b" compareTo "a" is
		// positive. Digits compare as characters, so "10" sorts before "9". The shared static list
		// itself is returned.
		for (int i=0; i<m_FileList.size(); i++)
		{
			for (int j=(i+1); j<m_FileList.size(); j++)
			{
				// Both paths are read again on each step because a swap may have replaced slot i.
				String strFilePath1 = m_FileList.get(i);
				String strFilePath2 = m_FileList.get(j);
				String strFileTime1 = strFilePath1.substring(strFilePath1.lastIndexOf(SEP_CHARACTER)+1, strFilePath1.lastIndexOf("."));
				String strFileTime2 = strFilePath2.substring(strFilePath2.lastIndexOf(SEP_CHARACTER)+1, strFilePath2.lastIndexOf("."));
				int n = strFileTime1.compareTo(strFileTime2);
				if( n > 0 )
				{
					m_FileList.set(i, strFilePath2);
					m_FileList.set(j, strFilePath1);
				}
			}
		}
		return m_FileList;
	}
}
