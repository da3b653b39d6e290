package osx;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverterWord.PDF2WordOsX;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class PDF2WordOsXTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void convertsFromOutsideThePackage() throws Exception {
		File in = Pdfs.twoPages(tmp.getRoot());
		File out = new File(tmp.getRoot(), "out.rtf");
		PDF2WordOsX pw = new PDF2WordOsX();
		assertEquals(2, pw.getNumberOfPages(in.getPath()));
		pw.ConvertToWord(in.getPath(), out.getPath());
		assertTrue(Pdfs.text(out).contains(Pdfs.PAGE2));
	}
}
