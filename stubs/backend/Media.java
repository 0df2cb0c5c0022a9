// Stand-in backend server, written from the app's callers, because the real backend can't be had: captcha image and agreement PDF.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import javax.imageio.ImageIO;

/** Draws the captcha as a PNG (own 5x7 bitmap font, no system fonts needed) and builds a one-page PDF. */
final class Media {

    private Media() {
    }

    /** Characters a captcha is made of, and their 5x7 glyphs (one row per number, 5 bits). */
    static final String CAPTCHA_CHARS = "23456789ABCDEFHKMNPRTWXY";
    private static final int[][] GLYPHS = {
            {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
            {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12},
            {14, 17, 17, 31, 17, 17, 17}, {30, 17, 17, 30, 17, 17, 30}, {14, 17, 16, 16, 16, 17, 14},
            {28, 18, 17, 17, 17, 18, 28}, {31, 16, 16, 30, 16, 16, 31}, {31, 16, 16, 30, 16, 16, 16},
            {17, 17, 17, 31, 17, 17, 17}, {17, 18, 20, 24, 20, 18, 17}, {17, 27, 21, 21, 17, 17, 17},
            {17, 17, 25, 21, 19, 17, 17}, {30, 17, 17, 30, 16, 16, 16}, {30, 17, 17, 30, 20, 18, 17},
            {31, 4, 4, 4, 4, 4, 4}, {17, 17, 17, 21, 21, 21, 10}, {17, 17, 10, 4, 10, 17, 17}, {17, 17, 10, 4, 4, 4, 4}};

    /** PNG bytes showing text (characters of CAPTCHA_CHARS) in dark blue on light grey, with noise dots. */
    static byte[] captchaPng(String text, Random random) {
        int scale = 3;
        BufferedImage image = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, random.nextInt(12) == 0 ? 0x9090A0 : 0xEEEEEE);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            int[] glyph = GLYPHS[CAPTCHA_CHARS.indexOf(text.charAt(i))];
            int left = 8 + i * 22;
            int top = 4 + random.nextInt(8);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((glyph[row] & (16 >> col)) != 0) {
                        for (int d = 0; d < scale * scale; d++) {
                            image.setRGB(left + col * scale + d % scale, top + row * scale + d / scale, 0x1A2A80);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF (Helvetica, so ASCII lines only) showing the given lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
