/*
 * Runs the image utilities on real files in a JUnit temporary folder. Before each test the
 * folder's path is set as a system property, so path lookups resolve below it, and the property is
 * cleared after the test. Each synthetic page is white with a black 10x10 square at its origin.
 * The tests find that square afterwards to check orientation and that content survives splitting,
 * rotation, merging and stamping. Multi-page TIFFs are written and read back with ImageIO's TIFF
 * writer and reader, and a Linux descriptor listing checks that files are closed.
 */
package com.belrano.im.common.image.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrano.im.common.cont.IMConstant;
import com.belrano.im.common.image.model.ImageConsentDataM;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.im.common.image.model.PathFile;
import com.belrano.im.rest.image.model.SplitImage;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Split, rotate, thumbnail, scale, merge and the consent TIFF, on real files in a
 * temporary folder that the settings point at.
 */
public class ImageWorkTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Root of the temporary folder; every file a test creates lives directly under it.
	 */
	private String prefix;

	@Before
	public void pointTheSettingsAtATemporaryFolder() {
		prefix = folder.getRoot().getPath();
		// Must be set before any path is resolved, which is why it is in the per-test setup;
		// clearing it afterwards stops a later test from seeing a folder JUnit has already
		// deleted.
		System.setProperty(IMConstant.IMPath.IM_DOCSET_PREFIX_PATH, prefix);
	}

	@After
	public void clearTheSettings() {
		System.clearProperty(IMConstant.IMPath.IM_DOCSET_PREFIX_PATH);
	}

	/** A white page with a black square in its top-left corner. */
	private static BufferedImage page(int width, int height, int type) {
		BufferedImage image = new BufferedImage(width, height, type);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLACK);
		// This square is the orientation marker, chosen small so it stays in one corner after any
		// turn.
		g.fillRect(0, 0, 10, 10);
		g.dispose();
		return image;
	}

	private static List<BufferedImage> readTiff(File file) throws Exception {
		List<BufferedImage> pages = new ArrayList<BufferedImage>();
		try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
			// Takes the first TIFF reader and throws if none is installed; getNumImages(true)
			// scans the whole stream so the page count is exact.
			ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
			reader.setInput(in);
			for (int i = 0; i < reader.getNumImages(true); i++) pages.add(reader.read(i));
		}
		return pages;
	}

	/** Writes the image as a PNG below the settings' prefix and describes it as the DAOs do. */
	private ImageDataM png(String name, BufferedImage image) throws Exception {
		ImageIO.write(image, "png", new File(prefix, name));
		ImageDataM data = new ImageDataM();
		// Only the part below the prefix is stored, starting with a separator, as the merge inputs
		// expect.
		data.setImgPath(File.separator + name);
		return data;
	}

	private static boolean black(BufferedImage image, int x, int y) {
		// Masks off alpha so only the colour channels are compared; a bilevel black pixel reads as
		// 0xFF000000, which masks to 0.
		return (image.getRGB(x, y) & 0xFFFFFF) == 0;
	}

	/** The handles this process holds open on the file. */
	private static long openHandles(File file) throws Exception {
		// Each entry under /proc/self/fd is a symlink to an open file, so counting those that
		// resolve to this file gives the open handles; this works only where /proc exists.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file.toPath().toAbsolutePath());
				} catch (Exception gone) {
					return false;
				}
			}).count();
		}
	}

	@Test
	public void splitMakesPngPagesAndThumbnailsInTheDatedFolderNumberedAfterTheLastPage() throws Exception {
		File tiff = folder.newFile("scan.tif");
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(tiff)) {
			writer.setOutput(out);
			writer.prepareWriteSequence(null);
			// Writes three bilevel 300x400 pages into one TIFF sequence.
			for (int i = 0; i < 3; i++) writer.writeToSequence(new IIOImage(page(300, 400, BufferedImage.TYPE_BYTE_BINARY), null, null), null);
			writer.endWriteSequence();
		}
		// The expected folder has year, month and day as nested directories, taken from the
		// current clock.
		String day = new SimpleDateFormat("yyyy/MM/dd").format(new Date()).replace("/", File.separator);
		PathFile path = PathFileUtil.getPathFile(IMConstant.IMPath.IM_SPLIT_IMAGE_FOLDER);
		assertEquals(prefix, path.getPerfixPath());
		assertEquals(File.separator + day + File.separator + "split" + File.separator, path.getPath());
		assertTrue(new File(path.getFullPath()).isDirectory());
		assertTrue(PathFileUtil.getPathFile(IMConstant.IMPath.IM_ATTACH_FOLDER, "DS1").getPath()
				.endsWith(File.separator + "DS1" + File.separator + "attach" + File.separator));

		// With 2 as the last page number, the pages come back numbered 3, 4, 5, while seq counts
		// 1, 2, 3; for example, i=0 gives pageNo 3 and seq 1.
		ArrayList<SplitImage> pages = ImageUtil.split(tiff.getPath(), path, 2);
		assertEquals(3, pages.size());
		for (int i = 0; i < 3; i++) {
			SplitImage split = pages.get(i);
			assertEquals(3 + i, split.getPageNo());
			assertEquals(1 + i, split.getSeq());
			BufferedImage png = ImageIO.read(new File(split.getImageFile()));
			assertEquals(300, png.getWidth());
			// A 1-bit pixel size shows the bilevel colour model survives conversion to PNG.
			assertEquals(1, png.getColorModel().getPixelSize());
			assertTrue(black(png, 5, 5));
			// The thumbnail of a 300x400 page is 120 pixels high.
			assertEquals(120, ImageIO.read(new File(split.getThumbFile())).getHeight());
		}
	}

	@Test
	public void rotateTurnsByTheAngleAndThumbnailAndImageScale() throws Exception {
		File file = new File(prefix, "page.png");
		ImageIO.write(page(100, 200, BufferedImage.TYPE_INT_RGB), "png", file);
		// A 90-degree turn makes the 100x200 page 200x100 and moves the top-left marker to the
		// top-right, so it is found at x=195, y=5; the handle count shows the file was closed
		// after rewriting.
		ImageUtil.rotate(file.getPath(), 90);
		assertEquals(0, openHandles(file));
		BufferedImage turned = ImageIO.read(file);
		assertEquals(200, turned.getWidth());
		assertEquals(100, turned.getHeight());
		assertTrue(black(turned, 195, 5));
		// -90 undoes the first turn, then 180 moves the marker to the bottom-right of the 100x200
		// page, at x=95, y=195.
		ImageUtil.rotate(file.getPath(), -90);
		ImageUtil.rotate(file.getPath(), 180);
		assertTrue(black(ImageIO.read(file), 95, 195));

		String thumb = new File(prefix, "thumb.png").getPath();
		// 50 acts as the target height: the 200-high page becomes 50 high, and the width scales
		// from 100 to 25.
		ImageUtil.thumbnail(file.getPath(), thumb, 50, IMConstant.ImageFormat.PNG);
		assertEquals(0, openHandles(new File(thumb)));
		assertEquals(25, ImageIO.read(new File(thumb)).getWidth());
		String half = new File(prefix, "half.png").getPath();
		// Factor 0.5 halves each side, so the height goes from 200 to 100.
		ImageUtil.image(file.getPath(), half, 0.5f, IMConstant.ImageFormat.PNG);
		assertEquals(100, ImageIO.read(new File(half)).getHeight());
		File tiff = new File(prefix, "page.tif");
		// Factor 1.0 keeps the size while changing the format to TIFF.
		ImageUtil.image(file.getPath(), tiff.getPath(), 1.0f, "TIFF");
		assertEquals(200, readTiff(tiff).get(0).getHeight());
	}

	@Test
	public void mergeJoinsTheExistingPngPagesIntoOneTiff() throws Exception {
		// Points at a file that does not exist; merge skips it, so three entries give two pages in
		// their original order.
		ImageDataM missing = new ImageDataM();
		missing.setImgPath(File.separator + "missing.png");
		ArrayList<ImageDataM> images = new ArrayList<ImageDataM>(Arrays.asList(
				png("p1.png", page(200, 300, BufferedImage.TYPE_BYTE_BINARY)), missing,
				png("p2.png", page(300, 200, BufferedImage.TYPE_BYTE_BINARY))));
		File merged = new File(prefix, "merged.tif");
		ImageUtil.merge(merged.getPath(), images);
		List<BufferedImage> pages = readTiff(merged);
		assertEquals(2, pages.size());
		assertEquals(200, pages.get(0).getWidth());
		assertEquals(300, pages.get(1).getWidth());
		assertTrue(black(pages.get(1), 5, 5));
	}

	@Test
	public void mergeFailsForColourPagesUnderGroup4() throws Exception {
		ArrayList<ImageDataM> images = new ArrayList<ImageDataM>(Arrays.asList(
				png("c1.png", page(200, 300, BufferedImage.TYPE_BYTE_BINARY)),
				png("c2.png", page(200, 300, BufferedImage.TYPE_INT_RGB))));
		// One RGB page among bilevel pages must make merge throw; Group 4 compression encodes only
		// bilevel images.
		try {
			ImageUtil.merge(new File(prefix, "colour.tif").getPath(), images);
			fail("colour page merged under group 4");
		} catch (Exception expected) {
		}
	}

	@Test
	public void consentMergeStampsEveryPage() throws Exception {
		ImageConsentDataM consent = new ImageConsentDataM();
		consent.setOutputFile(new File(prefix, "consent.tif").getPath());
		consent.setConsentRefNo("PO-1");
		consent.getImages().add(png("s1.png", page(700, 900, BufferedImage.TYPE_BYTE_BINARY)));
		consent.getImages().add(png("s2.png", page(700, 900, BufferedImage.TYPE_BYTE_BINARY)));
		ConsentImageUtil.merge(consent);
		List<BufferedImage> pages = readTiff(new File(consent.getOutputFile()));
		assertEquals(2, pages.size());
		for (BufferedImage stamped : pages) {
			int inStamp = 0;
			int below = 0;
			// Scanning from x=100 leaves out the page's own marker, so any black pixel counted
			// belongs to the stamp; the stamp must sit wholly within the top 120 rows.
			for (int y = 0; y < 900; y++) {
				for (int x = 100; x < 700; x++) {
					if (black(stamped, x, y)) {
						if (y < 120) inStamp++; else below++;
					}
				}
			}
			assertTrue(inStamp > 100);
			assertEquals(0, below);
		}
	}

	@Test
	public void consentMergeStampsALandscapePageNearItsRightEdgeAndFailsOnColour() throws Exception {
		ImageConsentDataM consent = new ImageConsentDataM();
		consent.setOutputFile(new File(prefix, "landscape.tif").getPath());
		consent.setConsentRefNo("PO-2");
		consent.getImages().add(png("l1.png", page(1200, 800, BufferedImage.TYPE_BYTE_BINARY)));
		ConsentImageUtil.merge(consent);
		BufferedImage stamped = readTiff(new File(consent.getOutputFile())).get(0);
		int nearRightEdge = 0;
		// On a 1200x800 landscape page the stamp is looked for in the top 120 rows between x=800
		// and the right edge.
		for (int y = 0; y < 120; y++) {
			for (int x = 800; x < 1200; x++) {
				if (black(stamped, x, y)) nearRightEdge++;
			}
		}
		assertTrue(nearRightEdge > 100);

		// Adds an RGB page to the same consent data, so the second merge must throw, as plain
		// merge does.
		consent.getImages().add(png("l2.png", page(1200, 800, BufferedImage.TYPE_INT_RGB)));
		try {
			ConsentImageUtil.merge(consent);
			fail("colour page merged under group 4");
		} catch (Exception expected) {
		}
	}
}
