package com.talletia.easyConverter.EasyConverterWord;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverterException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class PDF2AbsolutePositionWordTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void convertsToWord() throws Exception
    {
        String in = Pdfs.twoPages(tmp.getRoot()).getPath();
        File out = new File(tmp.getRoot(), "out.docx");
        PDF2AbsolutePositionWord pw = new PDF2AbsolutePositionWord();
        pw.setAdvancedOption("name", "value");
        pw.ConvertToAbsolutePositionWord(in, out.getPath());
        String xml = Pdfs.docxText(Files.readAllBytes(out.toPath()));
        assertTrue(xml, xml.contains(Pdfs.PAGE1) && xml.contains(Pdfs.PAGE2));
    }

    @Test
    public void missingInputAndEmptyOptionNameFail()
    {
        PDF2AbsolutePositionWord pw = new PDF2AbsolutePositionWord();
        try {
            pw.ConvertToAbsolutePositionWord(tmp.getRoot() + "/none.pdf", tmp.getRoot() + "/out.rtf");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
        }
        try {
            pw.setAdvancedOption("", "x");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_INVALID_PARAM, e.getHResult());
        }
    }
}
