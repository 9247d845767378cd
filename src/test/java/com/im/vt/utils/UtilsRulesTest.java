/*
 * Checks, under Robolectric with a plain Application, how several utilities are expected to
 * behave: contact sorting by pinyin index letter, AES string encryption round trips, file size
 * text, file name handling, and renaming a file onto its own path. Each test builds its own input
 * and asserts only on returned values or file contents. The two file tests write into the
 * application's cache directory, and fileSizesAndNames expects report.pdf and report(1).pdf to be
 * newly created there.
 */
package com.im.vt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.ContactNewFragmentPresenter;
import com.vt.common.proto.Circle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the utils rest on: contact index letters from pinyin, the message AES round trip, file size, name and move rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void pinyinSortsNamesUnderTheirIndexLetters() {
        List<ContactEntity> list = new ArrayList<>();
        for (String name : new String[]{"张三", "曾小明", "bob", "Alice", "😀", "单田芳"}) {
            // Identifier and last name are both set to the same string, so every entry carries
            // just that one name.
            list.add(ContactEntity.toContactEntityBy(Circle.CircleUserInfo.newBuilder().setIdentifier(name).setLastName(name).build()));
        }
        list.sort(new ContactNewFragmentPresenter.SortByName());
        StringBuilder letters = new StringBuilder();
        for (ContactEntity c : list) letters.append(c.getPinyin().substring(0, 1).toUpperCase());
        // no Latin letter -> "#", first; the surname reading wins (曾 zeng, 单 shan); case does not split a letter
        assertEquals("#ABSZZ", letters.toString());
        // Sorted order is the emoji, Alice, bob, then the three Chinese names; zengxiaoming comes
        // before zhangsan because e sorts before h in the second letter.
        assertEquals("shantianfang", list.get(3).getPinyin());
        assertEquals("zengxiaoming", list.get(4).getPinyin());
        assertEquals("zhangsan", list.get(5).getPinyin());
    }

    @Test
    public void aesRoundTripNeedsTheSameKey() throws Exception {
        String text = "{\"originText\":\"你好 hello\"}";
        String a = AESUtil.aesEncryptString(text, "conv-1");
        assertNotEquals("a fresh IV each time", a, AESUtil.aesEncryptString(text, "conv-1"));
        assertEquals(text, AESUtil.aesDecryptString(a, "conv-1"));
        // A 16-character key must round-trip as well as the short id-style key above.
        assertEquals(text, AESUtil.aesDecryptString(AESUtil.aesEncryptString(text, "0123456789abcdef"), "0123456789abcdef"));
        try {
            assertNotEquals(text, AESUtil.aesDecryptString(a, "conv-2"));
        } catch (Exception refused) {
            // a wrong key is refused or gives other text, never the message
        }
        // The fail message gives the rule: input too short to hold the IV must raise
        // IllegalArgumentException rather than return text.
        try {
            AESUtil.aesDecryptString("c2hvcnQ=", "conv-1");
            fail("a text shorter than the IV is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fileSizesAndNames() throws Exception {
        // 1023 is under 1024, so it stays in bytes; 12800 / 1024 is exactly 12.5.
        assertEquals("1023B", FileUtils.getStrSize(1023));
        assertEquals("12.5KB", FileUtils.getStrSize(12800));
        // 3355443 / 1048576 is just under 3.2, so megabytes are expected rounded to one decimal.
        assertEquals("3.2MB", FileUtils.formatFileSize(3355443));
        // 1127428915 / 1073741824 is about 1.0499999998, so gigabytes are expected rounded to two
        // decimals.
        assertEquals("1.05GB", FileUtils.getStrSize(1127428915L));
        // Only the part after the last dot counts, with the query and fragment removed.
        assertEquals("mp4", FileUtils.getExtension("https://x.example/v/a.b.mp4?sig=1#t"));
        assertEquals("", FileUtils.getExtension("README"));
        assertEquals("report", FileUtils.getFileNameByLocalPath("/sdcard/doc/report.pdf"));
        // "a.PDF".substring(0, 1) is "a", so the extension is appended; in the next line the
        // existing ".PDF" is expected to match "pdf" regardless of case and is not appended again.
        assertEquals("a.pdf", FileUtils.getFileNameWithExt("a.PDF".substring(0, 1), "pdf"));
        assertEquals("a.PDF", FileUtils.getFileNameWithExt("a.PDF", "pdf"));

        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "names");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // With no file there yet, the name comes back without its ".pdf".
        assertEquals("report", FileUtils.getFileName(dir.getPath(), "report.pdf", "pdf"));
        assertTrue(new File(dir, "report.pdf").createNewFile());
        assertTrue(new File(dir, "report(1).pdf").createNewFile());
        // report.pdf and report(1).pdf exist, so the first free number is 2.
        assertEquals("report(2)", FileUtils.getFileName(dir.getPath(), "report", "pdf"));
        // The slash is replaced by an underscore, so the name cannot lead out of dir.
        assertEquals("no way out of the folder", ".._x", FileUtils.getFileName(dir.getPath(), "../x", "pdf"));
    }

    @Test
    public void aFileMovedOntoItselfKeepsItsData() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        // A separate File object for the same path is expected to report success and leave the 3
        // bytes in place.
        assertTrue(com.zenbetro.filepicker.util.FileUtils.rename(f, new File(f.getPath())));
        assertEquals(3, f.length());
    }
}
