/*
 * Reads and writes rows of the IM_IMAGE table, mapping each row to and from an ImageM with the
 * same set of columns. Writes that take a Connection argument run on the caller's connection and
 * close only their own statement, so several of them can run on one connection together. Reads and
 * the delete open their own connection through getConnection and release it with closeConnection.
 * A new row gets an id from a database sequence, a hash of that id, and a page number one past the
 * highest already stored for its transaction; saveUpdateImageM falls back to that insert path when
 * its update changes no row. List lookups can be narrowed to a set of classification values, and
 * each image returned then has a customer attached.
 */
package com.belrano.im.common.dao;

import com.belrano.core.ulo.common.date.ApplicationDate;
import com.belrano.core.ulo.common.util.Util;
import com.belrano.im.app.common.model.CustomerM;
import com.belrano.im.app.common.model.ImageM;
import com.belrano.im.common.connection.ObjectDAO;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.im.common.rest.client.HashingService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Methods that receive a Connection leave closing it to the caller, while methods without one
 * obtain and close their own, so their work runs apart from whatever the caller's connection is
 * doing.
 */
public class ImageDAOImpl extends ObjectDAO implements ImageDAO {
	private static transient Logger logger = Logger.getLogger(ImageDAOImpl.class);
	
	@Override
	public void createImageM(ImageM imageM, Connection conn) throws Exception {
		logger.info("imageM.getImgid() :" + imageM.getImgid());
		// An id is generated only when the image has none; a caller-supplied id is kept, and the
		// hash id is then left as the caller set it rather than recomputed.
		if (Util.empty(imageM.getImgid())) {
			ServiceDAO dao = ServiceFactory.getServiceDAO();
        	// The key comes from the IM_IMAGE_PK sequence through the service DAO; the hash id
        	// written to HASHING_ID is derived from it and is what getImageMByHashId later matches
        	// on.
        	String imageID = dao.getUniqueBySequence("IM_IMAGE_PK", 2);
        	String hashedKey = HashingService.getHashValue(imageID);
        	imageM.setImgid(imageID);
        	imageM.setHashId(hashedKey);
        }

		// The page number is always recomputed here and overwrites any page number already on the
		// image; it runs before the insert so the new row is not itself counted in the maximum.
		int pageNumber = this.generateNextPageNumber(imageM, conn);
		imageM.setPagenumber(pageNumber);
		
		// The insert runs on the caller's connection, and only the statement is closed inside
		// createTableIM_IMAGE.
		this.createTableIM_IMAGE(imageM, conn);
	}
	
	/**
	 * Returns one more than the highest PAGENUMBER stored for the image's transaction. Example:
	 * pages 1, 2 and 5 exist, MAX gives 5 and the method returns 6, so gaps are never filled. With
	 * no row for the transaction the query returns nothing, pageNumber stays 0 and the result is
	 * 1.
	 */
	private int generateNextPageNumber(ImageM imageM, Connection conn) throws Exception {
		PreparedStatement ps = null;
        ResultSet rs = null;
        int pageNumber = 0;
        try {
            StringBuilder sql = new StringBuilder();
            
            sql.append(" SELECT MAX(PAGENUMBER) PAGENUMBER, TRANSACTIONID ");
            sql.append(" FROM IM_IMAGE ");
            sql.append(" WHERE TRANSACTIONID = ? ");
            sql.append(" GROUP BY TRANSACTIONID ");
            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            ps.setString(1, imageM.getTransactionId());

            rs = ps.executeQuery();
            // Filtering on one transaction and grouping by it yields at most one row; if MAX is
            // NULL, getInt returns 0, so the result is still 1.
            if (rs.next()) {
            	pageNumber = rs.getInt("PAGENUMBER");
            }
            
        } catch(Exception e){
        	// Callers receive a plain Exception carrying only the message text, so the original
        	// exception type and stack trace go no further than this log line.
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            // If closing also fails, the exception thrown here replaces any exception already
            // leaving the try block.
            try {
                closeStatement(ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return pageNumber + 1;
	}
	
	/**
	 * Inserts one full row. The setter calls must follow the column list order exactly; there are
	 * 21 placeholders, and the running index keeps the calls in step with them.
	 */
	private void createTableIM_IMAGE(ImageM imageM, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
            StringBuilder sql = new StringBuilder("");
			sql.append("INSERT INTO IM_IMAGE ");
			sql.append("( IMGID, HASHING_ID, TRANSACTIONID, IMGPATH, IMGTHUMBPATH, ");
			sql.append(" PAGENUMBER, DOCTYPEID, CLASSIFICATION, JOBTYPE, APPLICANT_TYPE, ");
			sql.append(" CMS_ORIGINAL_ID, DOC_FORMAT, DOC_SOURCE, CONTENT_TYPE, ");
			sql.append(" CMS_ORIGINAL_PAGE_NO, CMS_NEW_ID, CMS_NEW_PAGE_ID, ");
			sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ) ");
			sql.append("VALUES (?,?,?,?,?,  ?,?,?,?,?,  ?,?,?,?,  ?,?,?,  ?,?,?,?)");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, imageM.getImgid());
			ps.setString(index++, imageM.getHashId());
			ps.setString(index++, imageM.getTransactionId());
			ps.setString(index++, imageM.getImgpath());
			ps.setString(index++, imageM.getImgthumbpath());
			ps.setInt(index++, imageM.getPagenumber());
			ps.setInt(index++, imageM.getDoctypeid()); 
			ps.setInt(index++, imageM.getClassification());
			ps.setString(index++, imageM.getJobtype()); 
			ps.setString(index++, imageM.getApplicantType()); 
			
			ps.setString(index++, imageM.getCmsOriginalId());
			ps.setString(index++, imageM.getDocFormat());
			ps.setString(index++, imageM.getDocSource());
			ps.setString(index++, imageM.getContentType());
			ps.setInt(index++, imageM.getCmsOriginalPageNo());
			
			ps.setString(index++, imageM.getCmsNewId());
			ps.setInt(index++, imageM.getCmsNewPageId());
			
			ps.setString(index++, imageM.getCreatedby());
			// CREATEDDATE and UPDATEDDATE each come from their own ApplicationDate.getTimestamp()
			// call at insert time, and any dates already on the image are ignored.
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, imageM.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			
            ps.executeUpdate();
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeStatement(ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
	}

	@Override
	public ImageM getImageMByHashId(String hashId) throws Exception {
		ImageM imageM = this.selectIM_IMAGE_ID(hashId);
		return imageM;
	}
	
	/**
	 * Looks up a row by HASHING_ID on a connection of its own. Only the first row returned is
	 * mapped, so if several rows shared a hash id the others would be ignored.
	 */
	private ImageM selectIM_IMAGE_ID(String hashId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
        ResultSet rs = null;
        ImageM imageM = null;
        try {
        	conn = this.getConnection();
            StringBuilder sql = new StringBuilder();

            sql.append(" SELECT IMGID, HASHING_ID, TRANSACTIONID, IMGPATH, IMGTHUMBPATH, ");
			sql.append(" PAGENUMBER, DOCTYPEID, CLASSIFICATION, JOBTYPE, APPLICANT_TYPE, ");
			sql.append(" CMS_ORIGINAL_ID, DOC_FORMAT, DOC_SOURCE, CONTENT_TYPE, ");
			sql.append(" CMS_ORIGINAL_PAGE_NO, CMS_NEW_ID, CMS_NEW_PAGE_ID, ");
			sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
            sql.append(" FROM IM_IMAGE WHERE HASHING_ID = ? ");

            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            ps.setString(1, hashId);

            rs = ps.executeQuery();
            if (rs.next()) {
            	imageM = new ImageM();
            	imageM.setImgid(rs.getString("IMGID"));
            	imageM.setHashId(rs.getString("HASHING_ID"));
            	imageM.setTransactionId(rs.getString("TRANSACTIONID"));
            	imageM.setImgpath(rs.getString("IMGPATH"));
            	imageM.setImgthumbpath(rs.getString("IMGTHUMBPATH"));
            	// Int columns are read with getInt, which yields 0 for a NULL column.
            	imageM.setPagenumber(rs.getInt("PAGENUMBER"));
            	imageM.setDoctypeid(rs.getInt("DOCTYPEID"));
            	imageM.setClassification(rs.getInt("CLASSIFICATION"));
            	imageM.setJobtype(rs.getString("JOBTYPE"));
            	imageM.setApplicantType(rs.getString("APPLICANT_TYPE"));
            	
            	imageM.setCmsOriginalId(rs.getString("CMS_ORIGINAL_ID"));
            	imageM.setDocFormat(rs.getString("DOC_FORMAT"));
            	imageM.setDocSource(rs.getString("DOC_SOURCE"));
            	imageM.setContentType(rs.getString("CONTENT_TYPE"));
            	imageM.setCmsOriginalPageNo(rs.getInt("CMS_ORIGINAL_PAGE_NO"));
            	
            	imageM.setCmsNewId(rs.getString("CMS_NEW_ID"));
            	imageM.setCmsNewPageId(rs.getInt("CMS_NEW_PAGE_ID"));
            	
            	imageM.setCreatedby(rs.getString("CREATEDBY"));
            	// The two date columns are read back with getDate, although they were written with
            	// setTimestamp.
            	imageM.setCreateddate(rs.getDate("CREATEDDATE"));
            	imageM.setUpdatedby(rs.getString("UPDATEDBY"));
            	imageM.setUpdateddate(rs.getDate("UPDATEDDATE"));
            }
            
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return imageM;
	}
	
	@Override
	public ImageM getImageM(String imageId) throws Exception {
		ImageM imageM = this.selectTableIM_IMAGE(imageId);
		return imageM;
	}
		
	/**
	 * Same column list and mapping as selectIM_IMAGE_ID but matched on IMGID. A column change has
	 * to be made here, there, in both list queries and in the insert.
	 */
	private ImageM selectTableIM_IMAGE(String imageId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
        ResultSet rs = null;
        ImageM imageM = null;
        try {
        	conn = this.getConnection();
            StringBuilder sql = new StringBuilder();

            sql.append(" SELECT IMGID, HASHING_ID, TRANSACTIONID, IMGPATH, IMGTHUMBPATH, ");
			sql.append(" PAGENUMBER, DOCTYPEID, CLASSIFICATION, JOBTYPE, APPLICANT_TYPE, ");
			sql.append(" CMS_ORIGINAL_ID, DOC_FORMAT, DOC_SOURCE, CONTENT_TYPE, ");
			sql.append(" CMS_ORIGINAL_PAGE_NO, CMS_NEW_ID, CMS_NEW_PAGE_ID, ");
			sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
            sql.append(" FROM IM_IMAGE WHERE IMGID = ? ");

            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            ps.setString(1, imageId);

            rs = ps.executeQuery();
            if (rs.next()) {
            	imageM = new ImageM();
            	imageM.setImgid(rs.getString("IMGID"));
            	imageM.setHashId(rs.getString("HASHING_ID"));
            	imageM.setTransactionId(rs.getString("TRANSACTIONID"));
            	imageM.setImgpath(rs.getString("IMGPATH"));
            	imageM.setImgthumbpath(rs.getString("IMGTHUMBPATH"));
            	imageM.setPagenumber(rs.getInt("PAGENUMBER"));
            	imageM.setDoctypeid(rs.getInt("DOCTYPEID"));
            	imageM.setClassification(rs.getInt("CLASSIFICATION"));
            	imageM.setJobtype(rs.getString("JOBTYPE"));
            	imageM.setApplicantType(rs.getString("APPLICANT_TYPE"));
	            
            	imageM.setCmsOriginalId(rs.getString("CMS_ORIGINAL_ID"));
            	imageM.setDocFormat(rs.getString("DOC_FORMAT"));
            	imageM.setDocSource(rs.getString("DOC_SOURCE"));
            	imageM.setContentType(rs.getString("CONTENT_TYPE"));
            	imageM.setCmsOriginalPageNo(rs.getInt("CMS_ORIGINAL_PAGE_NO"));
            	
            	imageM.setCmsNewId(rs.getString("CMS_NEW_ID"));
            	imageM.setCmsNewPageId(rs.getInt("CMS_NEW_PAGE_ID"));
            	
            	imageM.setCreatedby(rs.getString("CREATEDBY"));
            	imageM.setCreateddate(rs.getDate("CREATEDDATE"));
            	imageM.setUpdatedby(rs.getString("UPDATEDBY"));
            	imageM.setUpdateddate(rs.getDate("UPDATEDDATE"));
            }
            
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return imageM;
	}

	@Override
	public void saveUpdateImageM(ImageM imageM, Connection conn) throws Exception {
		// executeUpdate's int row count is held in a double; comparing it with 0 is exact for any
		// count.
		double returnRows = this.updateTableIM_IMAGE(imageM, conn);
		if (returnRows == 0) {
			this.createImageM(imageM, conn);
		}
	}

	@Override
	public void updateImage(ImageM imageM, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try {
            StringBuilder sql = new StringBuilder("");
            
			sql.append("UPDATE IM_IMAGE ");
			sql.append(" SET PAGENUMBER = ?, DOCTYPEID = ?, CLASSIFICATION = ?, APPLICANT_TYPE = ?, ");
			sql.append(" UPDATEDBY = ?, UPDATEDDATE = ? ");
			sql.append(" WHERE IMGID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setInt(index++, imageM.getPagenumber());
			ps.setInt(index++, imageM.getDoctypeid()); 
			ps.setInt(index++, imageM.getClassification());
			ps.setString(index++, imageM.getApplicantType());
			ps.setString(index++, imageM.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, imageM.getImgid());
			
            ps.executeUpdate();
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeStatement(ps);
            } catch (Exception e) {
            	// Unlike most methods here, a failure to close the statement is only logged and
            	// not rethrown.
            	logger.fatal(e.getLocalizedMessage());
            }
        }
	}
	
	/**
	 * Rewrites every column except IMGID, HASHING_ID, TRANSACTIONID, CREATEDBY and CREATEDDATE,
	 * and returns the number of rows matched so saveUpdateImageM can choose between update and
	 * insert. There are 17 placeholders, with IMGID bound last for the WHERE clause.
	 */
	private double updateTableIM_IMAGE(ImageM imageM, Connection conn) throws Exception {
		double returnRows = 0;
		PreparedStatement ps = null;
		try {
            StringBuilder sql = new StringBuilder("");
            
			sql.append("UPDATE IM_IMAGE ");
			sql.append(" SET IMGPATH = ?, IMGTHUMBPATH = ?, PAGENUMBER = ?, DOCTYPEID = ?, ");
			sql.append(" CLASSIFICATION = ?, JOBTYPE = ?, APPLICANT_TYPE = ?, CMS_ORIGINAL_ID = ?, ");
			sql.append(" DOC_FORMAT = ?, DOC_SOURCE = ?, CONTENT_TYPE = ?, ");
			sql.append(" CMS_ORIGINAL_PAGE_NO = ?, CMS_NEW_ID = ?, CMS_NEW_PAGE_ID = ?, ");
			sql.append(" UPDATEDBY = ?, UPDATEDDATE = ? ");
			sql.append(" WHERE IMGID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, imageM.getImgpath());
			ps.setString(index++, imageM.getImgthumbpath());
			ps.setInt(index++, imageM.getPagenumber());
			ps.setInt(index++, imageM.getDoctypeid()); 
			ps.setInt(index++, imageM.getClassification());
			ps.setString(index++, imageM.getJobtype()); 
			ps.setString(index++, imageM.getApplicantType()); 
			
			ps.setString(index++, imageM.getCmsOriginalId());
			ps.setString(index++, imageM.getDocFormat());
			ps.setString(index++, imageM.getDocSource());
			ps.setString(index++, imageM.getContentType());
			ps.setInt(index++, imageM.getCmsOriginalPageNo());
			
			ps.setString(index++, imageM.getCmsNewId());
			ps.setInt(index++, imageM.getCmsNewPageId());
			
			ps.setString(index++, imageM.getUpdatedby());
			ps.setTimestamp(index++, ApplicationDate.getTimestamp());
			ps.setString(index++, imageM.getImgid());
			
			//Execute update
			returnRows = ps.executeUpdate();
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeStatement(ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
            }
        }
		return returnRows;
	}
	@Override
	public void deleteImageM(String imageId) throws Exception {		
		this.deleteTableIM_IMAGE(imageId);
	}
	
	private void deleteTableIM_IMAGE(String imageId) throws Exception {
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = this.getConnection();
            StringBuilder sql = new StringBuilder("");
            
			// The row count is not checked, so an id that is not stored deletes nothing and raises
			// no error.
			sql.append("DELETE IM_IMAGE ");
			sql.append(" WHERE IMGID = ?");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, imageId);
			
			//Execute
            ps.executeUpdate();
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
	}
	
	/**
	 * Returns every image of one document type within one transaction, in whatever order the
	 * database gives, since there is no ORDER BY. The result is an empty list, not null, when
	 * nothing matches.
	 */
	private ArrayList<ImageM> selectAllIM_IMAGE_ID(String docTypeId, String transactionId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList<ImageM> imageList = new ArrayList<ImageM>();
        try {
        	conn = this.getConnection();
            StringBuilder sql = new StringBuilder();

            sql.append(" SELECT IMGID, HASHING_ID, TRANSACTIONID, IMGPATH, IMGTHUMBPATH, ");
            sql.append(" PAGENUMBER, DOCTYPEID, CLASSIFICATION, JOBTYPE, APPLICANT_TYPE, ");
            sql.append(" CMS_ORIGINAL_ID, DOC_FORMAT, DOC_SOURCE, CONTENT_TYPE, ");
            sql.append(" CMS_ORIGINAL_PAGE_NO, CMS_NEW_ID, CMS_NEW_PAGE_ID, ");
            sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
            sql.append(" FROM IM_IMAGE WHERE DOCTYPEID = ? ");
            sql.append(" AND TRANSACTIONID = ? ");

            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            // The document type id is bound as a string here but mapped with getInt when rows are
            // read.
            ps.setString(1, docTypeId);
            ps.setString(2, transactionId);

            rs = ps.executeQuery();
            // Each row becomes a new ImageM with the same column mapping as the single-row
            // lookups.
            while (rs.next()) {
            	ImageM imageM = new ImageM();
            	imageM.setImgid(rs.getString("IMGID"));
            	imageM.setHashId(rs.getString("HASHING_ID"));
            	imageM.setTransactionId(rs.getString("TRANSACTIONID"));
            	imageM.setImgpath(rs.getString("IMGPATH"));
            	imageM.setImgthumbpath(rs.getString("IMGTHUMBPATH"));
            	
            	imageM.setPagenumber(rs.getInt("PAGENUMBER"));
            	imageM.setDoctypeid(rs.getInt("DOCTYPEID"));
            	imageM.setClassification(rs.getInt("CLASSIFICATION"));
            	
            	imageM.setJobtype(rs.getString("JOBTYPE"));
            	imageM.setApplicantType(rs.getString("APPLICANT_TYPE"));
        	
            	imageM.setCmsOriginalId(rs.getString("CMS_ORIGINAL_ID"));
            	imageM.setDocFormat(rs.getString("DOC_FORMAT"));
            	imageM.setDocSource(rs.getString("DOC_SOURCE"));
            	imageM.setContentType(rs.getString("CONTENT_TYPE"));
            	imageM.setCmsOriginalPageNo(rs.getInt("CMS_ORIGINAL_PAGE_NO"));
            	
            	imageM.setCmsNewId(rs.getString("CMS_NEW_ID"));
            	imageM.setCmsNewPageId(rs.getInt("CMS_NEW_PAGE_ID"));
            	
            	imageM.setCreatedby(rs.getString("CREATEDBY"));
            	imageM.setCreateddate(rs.getDate("CREATEDDATE"));
            	imageM.setUpdatedby(rs.getString("UPDATEDBY"));
            	imageM.setUpdateddate(rs.getDate("UPDATEDDATE"));
            	
            	imageList.add(imageM);
            }
            
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return imageList;
	}
	
	/**
	 * Same as the two-argument query, plus an optional CLASSIFICATION IN filter. When Util.empty
	 * reports classifyTypes as empty, no filter is added and images of every classification are
	 * returned.
	 */
	private ArrayList<ImageM> selectAllIM_IMAGE_ID(String docTypeId, String transactionId, ArrayList<String> classifyTypes) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList<ImageM> imageList = new ArrayList<ImageM>();
        try {
        	conn = this.getConnection();
            StringBuilder sql = new StringBuilder();

            sql.append(" SELECT IMGID, HASHING_ID, TRANSACTIONID, IMGPATH, IMGTHUMBPATH, ");
            sql.append(" PAGENUMBER, DOCTYPEID, CLASSIFICATION, JOBTYPE, APPLICANT_TYPE, ");
            sql.append(" CMS_ORIGINAL_ID, DOC_FORMAT, DOC_SOURCE, CONTENT_TYPE, ");
            sql.append(" CMS_ORIGINAL_PAGE_NO, CMS_NEW_ID, CMS_NEW_PAGE_ID, ");
            sql.append(" CREATEDBY, CREATEDDATE, UPDATEDBY, UPDATEDDATE ");
            sql.append(" FROM IM_IMAGE WHERE DOCTYPEID = ? ");
            sql.append(" AND TRANSACTIONID = ? ");
            // One placeholder is appended per entry. Example: classifyTypes of A, B and C adds "
            // AND CLASSIFICATION IN(?,?,?)", and those values are later bound at indexes 3, 4 and
            // 5.
            if(!Util.empty(classifyTypes)) {
            	String comma = "";
            	sql.append(" AND CLASSIFICATION IN(");
            	for (String classifyType : classifyTypes) {
	            	sql.append(comma+"?");
	            	comma = ",";
            	}
            	sql.append(")");
            }

            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            ps.setString(1, docTypeId);
            ps.setString(2, transactionId);
            // Binding repeats the same emptiness test and iteration order as the SQL build, which
            // keeps the count of placeholders and of bound values equal. Indexes start at 3, after
            // document type and transaction.
            if(!Util.empty(classifyTypes)) {
            	int index = 3;
            	for (String classifyType : classifyTypes) {
            		ps.setString(index++, classifyType);
            	}
            }

            rs = ps.executeQuery();
            while (rs.next()) {
            	ImageM imageM = new ImageM();
            	imageM.setImgid(rs.getString("IMGID"));
            	imageM.setHashId(rs.getString("HASHING_ID"));
            	imageM.setTransactionId(rs.getString("TRANSACTIONID"));
            	imageM.setImgpath(rs.getString("IMGPATH"));
            	imageM.setImgthumbpath(rs.getString("IMGTHUMBPATH"));
            	
            	imageM.setPagenumber(rs.getInt("PAGENUMBER"));
            	imageM.setDoctypeid(rs.getInt("DOCTYPEID"));
            	imageM.setClassification(rs.getInt("CLASSIFICATION"));
            	
            	imageM.setJobtype(rs.getString("JOBTYPE"));
            	imageM.setApplicantType(rs.getString("APPLICANT_TYPE"));
        	
            	imageM.setCmsOriginalId(rs.getString("CMS_ORIGINAL_ID"));
            	imageM.setDocFormat(rs.getString("DOC_FORMAT"));
            	imageM.setDocSource(rs.getString("DOC_SOURCE"));
            	imageM.setContentType(rs.getString("CONTENT_TYPE"));
            	imageM.setCmsOriginalPageNo(rs.getInt("CMS_ORIGINAL_PAGE_NO"));
            	
            	imageM.setCmsNewId(rs.getString("CMS_NEW_ID"));
            	imageM.setCmsNewPageId(rs.getInt("CMS_NEW_PAGE_ID"));
            	
            	imageM.setCreatedby(rs.getString("CREATEDBY"));
            	imageM.setCreateddate(rs.getDate("CREATEDDATE"));
            	imageM.setUpdatedby(rs.getString("UPDATEDBY"));
            	imageM.setUpdateddate(rs.getDate("UPDATEDDATE"));
            	
            	imageList.add(imageM);
            }
            
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return imageList;
	}

	@Override
	public ArrayList<ImageM> getAllImageMByDocTypeId(String docTypeId, String transactionId) throws Exception {
		ArrayList<ImageM> imageList = this.selectAllIM_IMAGE_ID(docTypeId, transactionId);
		if( !Util.empty(imageList) ) {
			for (ImageM image : imageList) {
				// One customer lookup is made per image, even when images share an applicant type,
				// so three images of the same applicant cause three lookups.
				CustomerM custM = ServiceFactory.getCustomerDAO().getCustomerM(transactionId, image.getApplicantType());
				image.setCustomer(custM);
			}
			
			return imageList;
		} else {
			return imageList;
		}
	}

	@Override
	public void updateCmsNewId(ImageDataM image, Connection conn) throws Exception {
		PreparedStatement ps = null;
		try{
            StringBuilder sql = new StringBuilder("");
			sql.append(" UPDATE IM_IMAGE SET CMS_NEW_ID = ?,CMS_NEW_PAGE_ID = ?");
			sql.append(" WHERE IMGID = ? ");
			String dSql = sql.toString();
			logger.debug("Sql="+dSql);
			ps = conn.prepareStatement(dSql);
			int index = 1;
			ps.setString(index++, image.getCmsNewId());
			ps.setInt(index++, image.getCmsNewPageId());
			ps.setString(index++, image.getImgId());
            ps.executeUpdate();
        }catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        }finally {
            try {
                // The statement is released through the single-argument closeConnection overload;
                // the caller's connection is not passed to it.
                closeConnection(ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
	}
	
	@Override
	public ArrayList<String> getDocType(String transactionId, ArrayList<String> classifyTypes) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList<String> docTypes = new ArrayList<String>();
        try {
        	conn = this.getConnection();
            StringBuilder sql = new StringBuilder();
            
            sql.append(" SELECT DISTINCT DOCTYPEID FROM IM_IMAGE WHERE TRANSACTIONID = ? ");
            // Same placeholder build as the filtered image query; the binding loop below keeps the
            // same test and order, so the counts match.
            if(!Util.empty(classifyTypes)) {
            	String comma = "";
            	sql.append(" AND CLASSIFICATION IN(");
            	for (String classifyType : classifyTypes) {
	            	sql.append(comma+"?");
	            	comma = ",";
            	}
            	sql.append(")");
            }

            logger.debug("sql : " +sql);
            ps = conn.prepareStatement(sql.toString());
            ps.setString(1, transactionId);
            if(!Util.empty(classifyTypes)) {
            	int index = 2;
            	for (String classifyType : classifyTypes) {
            		ps.setString(index++, classifyType);
            	}
            }

            rs = ps.executeQuery();
            while (rs.next()) {
            	docTypes.add(rs.getString("DOCTYPEID"));
            }
            
        } catch(Exception e){
        	logger.fatal(e.getLocalizedMessage());
        	throw new Exception(e.getMessage());
        } finally {
            try {
                closeConnection(conn, ps);
            } catch (Exception e) {
            	logger.fatal(e.getLocalizedMessage());
    			throw new Exception(e.getMessage());
            }
        }
        return docTypes;
	}

	@Override
	public ArrayList<ImageM> getAllImageMByDocTypeId(String docTypeId, String transactionId, ArrayList<String> classifyTypes) throws Exception {
		ArrayList<ImageM> imageList = this.selectAllIM_IMAGE_ID(docTypeId, transactionId, classifyTypes);
		if( !Util.empty(imageList) ) {
			for (ImageM image : imageList) {
				CustomerM custM = ServiceFactory.getCustomerDAO().getCustomerM(transactionId, image.getApplicantType());
				image.setCustomer(custM);
			}
			return imageList;
		} else {
			return imageList;
		}
	}
}
