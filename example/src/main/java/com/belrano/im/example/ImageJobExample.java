/*
 * Steps 1 to 3 share one JDBC connection with auto-commit off: the job is committed first, then
 * the split pages are committed as image rows. Any exception rolls back the uncommitted step, and
 * the connection is closed before steps 4 and 5, which read back and merge through
 * ServiceFactory's DAO instead. The generated transaction id links the job, the image rows, the
 * lookup and the merged file's name. pathFile is both where the pages are split to and where the
 * merged TIFF is written.
 */
package com.belrano.im.example;

import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.app.common.model.ImageM;
import com.belrano.im.common.cont.IMConstant;
import com.belrano.im.common.dao.ServiceFactory;
import com.belrano.im.common.image.manager.CreateIMJobManager;
import com.belrano.im.common.image.manager.CreateImImageManager;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.im.common.image.model.PathFile;
import com.belrano.im.common.image.util.ImageUtil;
import com.belrano.im.common.image.util.PathFileUtil;
import com.belrano.im.common.util.IMServiceUtil;
import com.belrano.im.rest.image.model.SplitImage;
import com.belrano.orig.shared.service.OrigServiceLocator;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * What a caller of the library does with a scanned multi-page TIFF: open a job, split the TIFF
 * into PNG pages, record the pages as images of the job's transaction, list them back and merge
 * them into one TIFF. The settings (im.properties) decide the database and the folders.
 */
public class ImageJobExample {

	/**
	 * Tags every recorded image and, as text, selects them again in step 4, so both uses must
	 * agree.
	 */
	private static final int DOC_TYPE = 101;
	private static final String USER = "example";

	public static void main(String[] args) throws Exception {
		// Stops with status 2 before any database work when the argument is missing or is not a
		// regular file.
		if (args.length != 1 || !new File(args[0]).isFile()) {
			System.err.println("usage: ImageJobExample MULTI_PAGE_TIFF (the path of a readable TIFF file)");
			System.exit(2);
		}
		String transactionId = IMServiceUtil.generateUniqueId();
		PathFile pathFile = PathFileUtil.getPathFile(IMConstant.IMPath.IM_SPLIT_IMAGE_FOLDER);
		Connection conn = OrigServiceLocator.getInstance().getConnection(2);
		try {
			// With auto-commit off, each of the two commits below makes one step durable on its
			// own.
			conn.setAutoCommit(false);
			ImJobM job = new ImJobM();
			job.setTransactionId(transactionId);
			job.setApplicationId(IMConstant.ApplicationType.JOB);
			job.setCreateBy(USER);
			job.setUpdateBy(USER);
			new CreateIMJobManager().processTransaction(job, conn);
			// The job is committed before splitting, so it stays recorded if the split fails:
			// System.exit(1) ends the JVM without running the finally block.
			conn.commit();
			System.out.println("1. job " + job.getPkId() + ", transaction " + transactionId + ", status "
					+ ServiceFactory.getTransactionDAO().getTransactionStatus(transactionId));

			ArrayList<SplitImage> pages;
			try {
				pages = ImageUtil.split(args[0], pathFile, 0);
			} catch (Exception e) {
				System.err.println("cannot split " + args[0] + ": " + e.getMessage());
				System.exit(1);
				// Needed so the compiler sees pages as definitely assigned after the catch.
				return;
			}
			System.out.println("2. split into " + pages.size() + " page(s) in " + pathFile.getFullPath());
			ArrayList<ImageM> images = new ArrayList<ImageM>();
			for (SplitImage page : pages) {
				System.out.println("   page " + page.getPageNo() + ": " + page.getImageFile() + ", thumbnail " + page.getThumbFile());
				ImageM image = new ImageM();
				image.setTransactionId(transactionId);
				image.setImgpath(page.getPathImageFile());
				image.setImgthumbpath(page.getPathThumbFile());
				image.setDoctypeid(DOC_TYPE);
				// A non-numeric constant would throw NumberFormatException here, which the outer
				// catch turns into a rollback of the image step only.
				image.setClassification(Integer.parseInt(IMConstant.Classification.CLASSIFEID));
				image.setCreatedby(USER);
				image.setUpdatedby(USER);
				images.add(image);
			}
			new CreateImImageManager().processTransaction(images, conn);
			conn.commit();
			System.out.println("3. recorded " + images.size() + " image(s) with doc type " + DOC_TYPE);
		} catch (Exception e) {
			// Undoes only the work since the last commit, so a failure while recording images
			// leaves the committed job in place, and then rethrows.
			conn.rollback();
			throw e;
		} finally {
			conn.close();
		}

		ArrayList<ImageM> stored = ServiceFactory.getImageDAO().getAllImageMByDocTypeId(String.valueOf(DOC_TYPE), transactionId);
		System.out.println("4. transaction " + transactionId + " has " + stored.size() + " image(s) of doc type " + DOC_TYPE + ":");
		ArrayList<ImageDataM> mergePages = new ArrayList<ImageDataM>();
		for (ImageM image : stored) {
			System.out.println("   image " + image.getImgid() + ", page " + image.getPagenumber() + ", " + image.getImgpath()
					+ ", hash " + image.getHashId());
			ImageDataM page = new ImageDataM();
			page.setImgId(image.getImgid());
			page.setImgPath(image.getImgpath());
			mergePages.add(page);
		}

		// The transaction id and suffix are appended straight to getFullPath(), with no separator
		// added here.
		String mergedFile = pathFile.getFullPath() + transactionId + IMConstant.FileType.TIF;
		ImageUtil.merge(mergedFile, mergePages);
		System.out.println("5. merged " + mergedFile + ": " + pageCount(new File(mergedFile)) + " page(s)");
	}

	/**
	 * Uses the first ImageIO reader found for the file. getNumImages(true) scans the whole file to
	 * count pages. Any failure, such as no reader available (next() throws) or an unopenable file,
	 * gives 0, so a printed 0 can mean the merged file could not be read.
	 */
	private static int pageCount(File tiff) {
		try (ImageInputStream in = ImageIO.createImageInputStream(tiff)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			return reader.getNumImages(true);
		} catch (Exception e) {
			return 0;
		}
	}
}
