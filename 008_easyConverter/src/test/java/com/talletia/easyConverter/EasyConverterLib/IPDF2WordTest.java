package com.talletia.easyConverter.EasyConverterLib;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverterException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class IPDF2WordTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File in;
    private IPDF2Word word;

    @Before
    public void setUp() throws Exception {
        in = Pdfs.twoPages(tmp.getRoot());
        word = new IPDF2Word();
    }

    @Test
    public void convertsToDocx() throws Exception {
        word.setOutputDocumentFormat(optOutputDocumentFormat.OPT_OUTPUT_DOCX);
        File out = new File(tmp.getRoot(), "out.docx");
        word.ConvertToWord(in.getPath(), out.getPath(), "", null, null);
        String xml = Pdfs.docxText(Files.readAllBytes(out.toPath()));
        assertTrue(xml, xml.contains(Pdfs.PAGE1) && xml.contains(Pdfs.PAGE2));
    }

    @Test
    public void convertsToMemory() throws Exception {
        assertEquals(2, word.getNumberOfPages(in.getPath(), ""));
        String rtf = new String((byte[]) word.ConvertToWord2(in.getPath(), "", "2", null).toJavaObject());
        assertTrue(rtf, rtf.startsWith("{\\rtf1") && rtf.contains(Pdfs.PAGE2) && !rtf.contains(Pdfs.PAGE1));
        word.setOutputDocumentFormat(optOutputDocumentFormat.OPT_OUTPUT_DOCX);
        byte[] docx = (byte[]) word.ConvertToWord3(Files.readAllBytes(in.toPath()), "", "1-2", null).toJavaObject();
        assertTrue(Pdfs.docxText(docx).contains(Pdfs.PAGE1));
    }

    @Test
    public void failuresCarryTheirCodes() {
        try {
            word.ConvertToWord(tmp.getRoot() + "/none.pdf", tmp.getRoot() + "/out.rtf", "", null, null);
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
        }
        try {
            word.ConvertToWord(in.getPath(), tmp.getRoot() + "/no/out.rtf", "", null, null);
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_CREATE_OUTFILE, e.getHResult());
        }
        try {
            word.setLicenseKey("any key");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_INVALID_LICENSE_KEY, e.getHResult());
        }
    }
}
