import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class ProgramsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void basicConvertsTheFile() throws Exception {
		File in = Pdfs.twoPages(tmp.getRoot());
		File out = new File(tmp.getRoot(), "out.docx");
		PDF2WordBasic.main(new String[] { in.getPath(), out.getPath() });
		String text = Pdfs.text(out);
		assertTrue(text, text.contains(Pdfs.PAGE1) && text.contains(Pdfs.PAGE2));
	}

	@Test
	public void basicWithOneArgumentPrintsTheUsage() throws Exception {
		File in = Pdfs.twoPages(tmp.getRoot());
		PrintStream saved = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			PDF2WordBasic.main(new String[] { in.getPath() });
		} finally {
			System.setOut(saved);
		}
		assertTrue(printed.toString().startsWith("Usage: java PDF2WordBasic"));
		assertArrayEquals(new String[] { "in.pdf" }, tmp.getRoot().list());
	}

	@Test
	public void memWritesDocx() throws Exception {
		File in = Pdfs.twoPages(tmp.getRoot());
		File out = new File(tmp.getRoot(), "out.docx");
		PDF2WordMem.main(new String[] { in.getPath(), out.getPath() });
		String xml = Pdfs.docxText(Files.readAllBytes(out.toPath()));
		assertTrue(xml, xml.contains(Pdfs.PAGE1) && xml.contains(Pdfs.PAGE2));
	}
}
