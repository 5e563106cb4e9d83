/*
 * Builds two shared jxl cell formats once, when the class loads, for the header and body cells of
 * exported sheets.
 */
package com.cydavio.wit.newpad.tools;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/** Cell formats of the exported sheets: bold Arial 14 for the header, Arial 10 for the rows. */
public class ExcelUtils {

    public static WritableCellFormat arial14format;
    public static WritableCellFormat arial10format;

    static {
        try {
            arial14format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD));
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            // A WriteException becomes unchecked, so the class fails to load instead of leaving
            // the formats null.
            throw new IllegalStateException(e);
        }
    }
}
