// Part of the fax server replacement: draws text pages (cover pages, test faxes, documents) as PNG, reads the text
// of uploaded Word documents, and binds page images into a PDF.
package faxserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

final class Pages {
    static final int WIDTH = 850, HEIGHT = 1100, MARGIN = 70;

    /** Lays the lines out on letter pages (wrapping long lines) and returns one PNG per page. */
    static List<byte[]> render(String title, List<String> lines) {
        Font titleFont = new Font(Font.SANS_SERIF, Font.BOLD, 34);
        Font bodyFont = new Font(Font.SANS_SERIF, Font.PLAIN, 22);
        List<byte[]> pages = new ArrayList<>();
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        FontMetrics fm = probe.createGraphics().getFontMetrics(bodyFont);
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) wrap(line, fm, WIDTH - 2 * MARGIN, wrapped);
        int perPage = (HEIGHT - 2 * MARGIN - (title == null ? 0 : 80)) / (fm.getHeight() + 4);
        int i = 0;
        do {
            BufferedImage page = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            g.setColor(Color.BLACK);
            int y = MARGIN;
            if (title != null) {
                g.setFont(titleFont);
                g.drawString(title, MARGIN, y + 34);
                y += 80;
            }
            g.setFont(bodyFont);
            for (int n = 0; n < perPage && i < wrapped.size(); n++, i++) {
                y += fm.getHeight() + 4;
                g.drawString(wrapped.get(i), MARGIN, y);
            }
            g.dispose();
            pages.add(png(page));
        } while (i < wrapped.size());
        return pages;
    }

    private static void wrap(String line, FontMetrics fm, int width, List<String> out) {
        StringBuilder cur = new StringBuilder();
        for (String word : line.split(" ", -1)) {
            String next = cur.length() == 0 ? word : cur + " " + word;
            if (fm.stringWidth(next) <= width || cur.length() == 0) cur = new StringBuilder(next);
            else {
                out.add(cur.toString());
                cur = new StringBuilder(word);
            }
        }
        out.add(cur.toString());
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern PARAGRAPH = Pattern.compile("<w:p[ >].*?</w:p>|<w:p/>", Pattern.DOTALL);
    private static final Pattern RUN_TEXT = Pattern.compile("<w:t(?: [^>]*)?>(.*?)</w:t>|<w:tab/>|<w:br/>", Pattern.DOTALL);

    /** The paragraphs of a .docx (word/document.xml), or the readable text runs of an older binary .doc. */
    static List<String> documentText(byte[] doc) {
        List<String> lines = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(doc))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.getName().equals("word/document.xml")) continue;
                String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                Matcher p = PARAGRAPH.matcher(xml);
                while (p.find()) {
                    StringBuilder sb = new StringBuilder();
                    Matcher t = RUN_TEXT.matcher(p.group());
                    while (t.find()) sb.append(t.group(1) != null ? unescape(t.group(1)) : t.group().equals("<w:tab/>") ? "    " : " ");
                    lines.add(sb.toString());
                }
                return lines;
            }
        } catch (IOException ignored) {
            // not a zip: read it as a binary .doc below
        }
        Matcher m = Pattern.compile("[\\x20-\\x7E\\r\\n\\t]{4,}").matcher(new String(doc, StandardCharsets.ISO_8859_1));
        while (m.find()) for (String l : m.group().split("\\r\\n|\\r|\\n")) if (!l.isBlank()) lines.add(l.trim());
        return lines;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** A PDF with one letter-size page per readable image; images that cannot be decoded are left out. */
    static byte[] pdf(List<byte[]> images) {
        List<BufferedImage> decoded = new ArrayList<>();
        for (byte[] b : images) {
            try {
                BufferedImage im = ImageIO.read(new ByteArrayInputStream(b));
                if (im != null) decoded.add(im);
            } catch (IOException ignored) {
                // not an image
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = decoded.size();
        write(out, "%PDF-1.4\n");
        offsets.add(out.size());
        write(out, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
        offsets.add(out.size());
        write(out, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>\nendobj\n");
        for (int i = 0; i < n; i++) {
            BufferedImage im = decoded.get(i);
            int w = im.getWidth(), h = im.getHeight();
            double scale = Math.min(612.0 / w, 792.0 / h);
            String draw = String.format(java.util.Locale.ROOT, "q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q",
                    w * scale, h * scale, (612 - w * scale) / 2, (792 - h * scale) / 2);
            int page = 3 + 3 * i;
            offsets.add(out.size());
            write(out, page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /XObject << /Im0 "
                    + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>\nendobj\n");
            offsets.add(out.size());
            write(out, (page + 1) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "\nendstream\nendobj\n");
            byte[] pixels = rgb(im);
            offsets.add(out.size());
            write(out, (page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + pixels.length + " >>\nstream\n");
            out.write(pixels, 0, pixels.length);
            write(out, "\nendstream\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) table.append(String.format("%010d 00000 n \n", off));
        write(out, table + "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static byte[] rgb(BufferedImage im) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(buf, new Deflater(Deflater.BEST_SPEED))) {
            byte[] row = new byte[im.getWidth() * 3];
            for (int y = 0; y < im.getHeight(); y++) {
                for (int x = 0; x < im.getWidth(); x++) {
                    int p = im.getRGB(x, y);
                    row[3 * x] = (byte) (p >> 16);
                    row[3 * x + 1] = (byte) (p >> 8);
                    row[3 * x + 2] = (byte) p;
                }
                z.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buf.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
