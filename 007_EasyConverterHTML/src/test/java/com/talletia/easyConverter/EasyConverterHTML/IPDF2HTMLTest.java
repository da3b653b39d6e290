package com.talletia.easyConverter.EasyConverterHTML;

import static org.junit.Assert.*;

import com.talletia.easyConverter.EasyConverterException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Pdfs;

public class IPDF2HTMLTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File in;
    private IPDF2HTML html;

    @Before
    public void setUp() throws Exception {
        in = Pdfs.twoPages(tmp.getRoot());
        html = new IPDF2HTML();
    }

    private static void assertHolds(String page, String title) {
        assertTrue(page, page.contains("<title>" + title + "</title>"));
        assertTrue(page, page.contains(Pdfs.PAGE1) && page.contains(Pdfs.PAGE2));
    }

    @Test
    public void convertsToAFolder() throws Exception {
        html.setHTMLTitle("My title");
        html.setImageFormat(optImageFormat.OPT_IMAGE_PNG);
        File folder = tmp.newFolder("html");
        html.ConvertToHTML(in.getPath(), folder.getPath(), null, null, null);
        assertHolds(Pdfs.text(new File(folder, "in.html")), "My title");
    }

    @Test
    public void convertsToMemory() throws Exception {
        html.setHTMLTitle("T");
        assertEquals(2, html.getNumberOfPages(in.getPath(), ""));
        assertHolds(html.ConvertToHTML2(in.getPath(), null, null, null).getString(), "T");
        assertHolds(html.ConvertToHTML3(Files.readAllBytes(in.toPath()), null, null, null).getString(), "T");
        assertEquals(0, html.GetCurrentCredits(false));
    }

    @Test
    public void failuresCarryTheirCodes() {
        try {
            html.ConvertToHTML(tmp.getRoot() + "/none.pdf", tmp.getRoot().getPath(), null, null, null);
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_OPEN_INPUTFILE, e.getHResult());
        }
        try {
            html.SetAdvancedOption("", "x");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_INVALID_PARAM, e.getHResult());
        }
        html.SetAdvancedOption("name", "value");
        try {
            html.setLicenseKey("any key");
            fail();
        } catch (EasyConverterException e) {
            assertEquals(hrError.ERROR_INVALID_LICENSE_KEY, e.getHResult());
        }
    }
}
