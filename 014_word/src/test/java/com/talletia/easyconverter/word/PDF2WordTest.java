package com.talletia.easyconverter.word;

import static org.junit.Assert.*;

import java.io.Closeable;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;
import stubs.pipe.LoaderService;
import stubs.pipe.SilentLoader;

public class PDF2WordTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LoaderService service;
	private PDF2Word pw;
	private String in;

	@Before
	public void setUp() throws Exception
	{
		service = LoaderService.start();
		pw = new PDF2Word();
		pw.useLoader = true;
		in = Pdfs.twoPages(tmp.getRoot()).getPath();
	}

	@After
	public void tearDown() throws Exception
	{
		pw.close();
		service.close();
	}

	private static PDF2WordException failure(Runnable call)
	{
		try {
			call.run();
		} catch (PDF2WordException e) {
			return e;
		}
		throw new AssertionError("no PDF2WordException");
	}

	@Test
	public void convertsToRtfThenDocx() throws Exception
	{
		assertEquals(2, pw.getNumberOfPages(in, ""));
		File rtf = new File(tmp.getRoot(), "out.rtf");
		pw.ConvertToWord(in, rtf.getPath(), tmp.getRoot().getPath(), 1, -1);
		String text = Pdfs.text(rtf);
		assertTrue(text, text.startsWith("{\\rtf1") && text.contains(Pdfs.PAGE1) && text.contains(Pdfs.PAGE2));
		assertEquals(0, pw.getLastWarnings());

		pw.setOutputDocumentFormat(optOutputDocumentFormat.OPT_OUTPUT_DOCX);
		pw.SetAdvancedOption("name", "value");
		File docx = new File(tmp.getRoot(), "out.docx");
		pw.ConvertToWord(in, docx.getPath(), tmp.getRoot().getPath(), 1, -1);
		assertTrue(Pdfs.docxText(Files.readAllBytes(docx.toPath())).contains(Pdfs.PAGE2));
	}

	@Test
	public void convertsToMemory() throws Exception
	{
		String rtf = new String(pw.ConvertToWord2(in, "", 2, -1), "US-ASCII");
		assertTrue(rtf, rtf.contains(Pdfs.PAGE2) && !rtf.contains(Pdfs.PAGE1));
		pw.setOutputDocumentFormat(optOutputDocumentFormat.OPT_OUTPUT_DOCX);
		byte[] docx = pw.ConvertToWord3(Files.readAllBytes(new File(in).toPath()), "", 1, -1);
		assertTrue(Pdfs.docxText(docx).contains(Pdfs.PAGE1));
	}

	@Test
	public void tellsWhetherTextIsPresent() throws Exception
	{
		assertTrue(pw.IsTextPresent(in, ""));
		File blank = Pdfs.make(new File(tmp.getRoot(), "blank.pdf"), (String) null);
		assertFalse(pw.IsTextPresent(blank.getPath(), ""));
	}

	@Test
	public void worksAgainAfterDispose()
	{
		assertEquals(2, pw.getNumberOfPages(in, ""));
		IPC first = pw.m_ipc;
		pw.dispose();
		assertEquals(2, pw.getNumberOfPages(in, ""));
		assertNotSame(first, pw.m_ipc);
	}

	@Test
	public void eventsHearEachPageAndTheEnd()
	{
		final List<String> heard = new ArrayList<String>();
		pw.events = new IPDF2WordMonitorEvents() {
			public cnvResponse OnPageStartEventHandler(int currentPage, int totalPages, String FileName)
			{
				heard.add(currentPage + "/" + totalPages + " " + new File(FileName).getName());
				return cnvResponse.CNV_CONTINUE;
			}

			public void OnConversionFinishedEventHandler(int errorCode)
			{
				heard.add("end " + errorCode);
			}
		};
		pw.ConvertToWord2(in, "", 1, -1);
		assertEquals("[1/2 in.pdf, 2/2 in.pdf, end 0]", heard.toString());
	}

	@Test
	public void cancelStopsTheConversion()
	{
		final List<Integer> ends = new ArrayList<Integer>();
		pw.events = new IPDF2WordMonitorEvents() {
			public cnvResponse OnPageStartEventHandler(int currentPage, int totalPages, String FileName)
			{
				assertEquals(1, currentPage);
				return cnvResponse.CNV_CANCEL;
			}

			public void OnConversionFinishedEventHandler(int errorCode)
			{
				ends.add(errorCode);
			}
		};
		File out = new File(tmp.getRoot(), "out.rtf");
		PDF2WordException e = failure(() -> pw.ConvertToWord(in, out.getPath(), "", 1, -1));
		assertEquals(hrError.ERROR_USER_CANCEL, e.getErrorCode());
		assertEquals("Operation canceled by user", e.getMessage());
		assertEquals("[" + hrError.ERROR_USER_CANCEL.toInt() + "]", ends.toString());
		assertFalse(out.exists());
	}

	@Test
	public void failuresCarryTheirCodes()
	{
		assertEquals(hrError.ERROR_INVALID_LICENSE_KEY, failure(() -> pw.setLicenseKey("any key")).getErrorCode());
		assertEquals(hrError.ERROR_OPEN_INPUTFILE,
			failure(() -> pw.getNumberOfPages(tmp.getRoot() + "/none.pdf", "")).getErrorCode());
		assertEquals(hrError.ERROR_CREATE_OUTFILE,
			failure(() -> pw.ConvertToWord(in, tmp.getRoot() + "/no/out.rtf", "", 1, -1)).getErrorCode());
		assertEquals(hrError.ERROR_INVALID_PARAM, failure(() -> pw.SetAdvancedOption("", "x")).getErrorCode());
	}

	@Test
	public void noLoaderServiceIsAnInvalidSetup() throws Exception
	{
		service.close();
		PDF2WordException e = failure(() -> pw.getNumberOfPages(in, ""));
		assertEquals(hrError.ERROR_INVALID_SETUP, e.getErrorCode());
		assertNull(pw.m_ipc);
	}

	@Test(timeout = 60000)
	public void noConverterPipeEndsTheWait() throws Exception
	{
		Thread.currentThread().interrupt();
		assertEquals(hrError.ERROR_INTERNAL, failure(() -> pw.getNumberOfPages(in, "")).getErrorCode());
		assertTrue(Thread.interrupted());
		service.close();
		try (Closeable loader = SilentLoader.start()) {
			assertEquals(hrError.ERROR_INTERNAL, failure(() -> pw.getNumberOfPages(in, "")).getErrorCode());
		}
	}
}
