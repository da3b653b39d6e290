package com.talletia.easyConverter.EasyConverterWord;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverterException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class PDF2WordTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String in;
    private String out;
    private PDF2Word pw;

    @Before
    public void setUp() throws Exception
    {
        in = Pdfs.twoPages(tmp.getRoot()).getPath();
        out = new File(tmp.getRoot(), "out.rtf").getPath();
        pw = new PDF2Word();
    }

    private static EasyConverterException failure(Runnable call)
    {
        try {
            call.run();
        } catch (EasyConverterException e) {
            return e;
        }
        throw new AssertionError("no EasyConverterException");
    }

    @Test
    public void countsPages()
    {
        assertEquals(2, pw.getNumberOfPages(in));
    }

    @Test
    public void missingInputFailsWithItsCodeAndMessage()
    {
        EasyConverterException e = failure(() -> pw.getNumberOfPages(tmp.getRoot() + "/none.pdf"));
        assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
        assertEquals("Cannot open input file", e.getMessage());
        e = failure(() -> pw.ConvertToWord(tmp.getRoot() + "/none.pdf", out));
        assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
    }

    @Test
    public void convertsThePageRangeOnly() throws Exception
    {
        pw.ConvertToWord(in, out, "", 2, 2);
        String text = Pdfs.text(new File(out));
        assertTrue(text, text.startsWith("{\\rtf1") && text.contains(Pdfs.PAGE2));
        assertFalse(text.contains(Pdfs.PAGE1));
    }

    @Test
    public void unwritableOutputFails()
    {
        EasyConverterException e = failure(() -> pw.ConvertToWord(in, tmp.getRoot() + "/no/out.rtf"));
        assertEquals(hrError.ERROR_CREATE_OUTFILE, e.getHResult());
    }

    @Test
    public void convertsBytesToDocx() throws Exception
    {
        pw.outputDocumentFormat = optOutputDocumentFormat.OPT_OUTPUT_DOCX;
        byte[] docx = pw.ConvertToWord3(Files.readAllBytes(new File(in).toPath()));
        String xml = Pdfs.docxText(docx);
        assertTrue(xml, xml.contains(Pdfs.PAGE1) && xml.contains(Pdfs.PAGE2));
        EasyConverterException e = failure(() -> pw.ConvertToWord3(new byte[] { 1, 2, 3 }));
        assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
    }

    @Test
    public void advancedOptionsAreCheckedThenPassedOn() throws Exception
    {
        EasyConverterException e = failure(() -> pw.setAdvancedOption("", "x"));
        assertEquals(hrError.ERROR_INVALID_PARAM, e.getHResult());
        pw.setAdvancedOption("name", "value");
        pw.ConvertToWord(in, out);
        assertTrue(Pdfs.text(new File(out)).contains(Pdfs.PAGE1));
        pw.outputDocumentFormat = optOutputDocumentFormat.OPT_OUTPUT_DOCX;
        assertNotNull(Pdfs.docxText(pw.ConvertToWord3(Files.readAllBytes(new File(in).toPath()))));
    }

    @Test
    public void licenseKeyIsRefused()
    {
        pw.oemLicenseKey = "any key";
        assertEquals(hrError.ERROR_INVALID_LICENSE_KEY, failure(() -> pw.ConvertToWord(in, out)).getHResult());
        assertEquals(hrError.ERROR_INVALID_LICENSE_KEY, failure(() -> pw.getNumberOfPages(in)).getHResult());
        assertFalse(new File(out).exists());
    }
}
