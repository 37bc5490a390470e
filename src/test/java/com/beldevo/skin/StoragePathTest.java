/*
 * Tests StoragePath's configure-file and image-search helpers against a JUnit temporary folder.
 * Before each test, the shared GlobalUnit.STORAGEPATH is pointed at that folder, so files land
 * under it and are deleted afterward. GlobalUnit's fields are static, so a value one test sets
 * stays for the next test unless it is overwritten.
 */
package com.beldevo.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldevo.network.GlobalUnit;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoragePathTest
{
	@Rule
	public TemporaryFolder m_iFolder = new TemporaryFolder();

	@Before
	public void SetStorageRoot()
	{
		// Must run before any StoragePath call, because the configure file path is built from this
		// root.
		GlobalUnit.STORAGEPATH = m_iFolder.getRoot().getAbsolutePath();
	}

	@Test
	public void WrittenSettingsAreReadBack() throws Exception
	{
		// Nothing has been written yet, so the read gives null, and a write of null Properties is
		// refused with false.
		assertNull(StoragePath.ReadConfigureFile(StoragePath.SOFTWARENAME));
		assertFalse(StoragePath.WriteConfigureFile(null, StoragePath.SOFTWARENAME));

		Properties iProps = new Properties();
		iProps.setProperty(StoragePath.Configure_Key.CLIP_SIZE, "30");
		iProps.setProperty(StoragePath.Configure_Key.CUR_PLAY_CHANNEL, "4");
		assertTrue(StoragePath.WriteConfigureFile(iProps, StoragePath.SOFTWARENAME));

		// Confirms the on-disk layout: root, then software name, then
		// ConfigureFile/Local.properties.
		assertTrue(new File(m_iFolder.getRoot(), StoragePath.SOFTWARENAME + "/ConfigureFile/Local.properties").isFile());
		assertEquals(iProps, StoragePath.ReadConfigureFile(StoragePath.SOFTWARENAME));
	}

	@Test
	public void RootThatCannotBeMadeGivesNoFile()
	{
		// This root sits two levels below a folder that does not exist: the write reports false
		// and nothing can be read back.
		GlobalUnit.STORAGEPATH = m_iFolder.getRoot().getAbsolutePath() + "/missing/root";
		assertFalse(StoragePath.WriteConfigureFile(new Properties(), StoragePath.SOFTWARENAME));
		assertNull(StoragePath.ReadConfigureFile(StoragePath.SOFTWARENAME));
	}

	@Test
	public void InitConfigureDataCopiesSavedValues()
	{
		// The flags are preset so that each assertion shows whether InitConfigureData overwrote
		// them: audio starts true, recycle false, shake true.
		GlobalUnit.m_bAudioAlarm = true;
		GlobalUnit.m_bRecycleRecord = false;
		GlobalUnit.m_bShakeAlarm = true;
		Properties iProps = new Properties();
		iProps.setProperty(StoragePath.Configure_Key.CLIP_SIZE, "30");
		iProps.setProperty(StoragePath.Configure_Key.RESERVED_SIZE, "500");
		iProps.setProperty(StoragePath.Configure_Key.RECORD_RECYCLE, "1");
		// AUDIO_ALAMR "2" ends up as false below, while RECORD_RECYCLE "1" becomes true; shake has
		// no key and keeps its preset true.
		iProps.setProperty(StoragePath.Configure_Key.AUDIO_ALAMR, "2");
		StoragePath.WriteConfigureFile(iProps, StoragePath.SOFTWARENAME);

		StoragePath.InitConfigureData();

		assertEquals(30, GlobalUnit.m_iClipSize);
		assertEquals(500, GlobalUnit.m_iReserveredSize);
		assertTrue(GlobalUnit.m_bRecycleRecord);
		assertFalse(GlobalUnit.m_bAudioAlarm);
		assertTrue(GlobalUnit.m_bShakeAlarm);
	}

	@Test
	public void ImagesAreFoundAndSortedByName() throws Exception
	{
		// Builds a/20240102.jpg, a/b/20240101.jpg one level deeper, a jpg inside ServerlistFile,
		// and an avi.
		m_iFolder.newFolder("a", "b");
		m_iFolder.newFolder("ServerlistFile");
		File iLate = m_iFolder.newFile("a/20240102.jpg");
		File iEarly = m_iFolder.newFile("a/b/20240101.jpg");
		m_iFolder.newFile("ServerlistFile/20230101.jpg");
		m_iFolder.newFile("a/20220101.avi");

		// Clears the static list so that results from earlier searches do not mix in.
		StoragePath.m_FileList.clear();
		StoragePath.searchImage(m_iFolder.getRoot().getAbsolutePath());

		// Only the two jpgs under a/ come back, sorted by name, so the deeper 20240101 comes
		// first; the ServerlistFile image and the avi are left out.
		assertEquals(Arrays.asList(iEarly.getAbsolutePath(), iLate.getAbsolutePath()), StoragePath.sortFileList());
	}
}
