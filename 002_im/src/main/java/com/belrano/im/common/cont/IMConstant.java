/*
 * Holds the fixed string and number values the IM module shares, grouped into nested classes by
 * topic: system names, form actions, service names, image sizes, sequence names, folder setting
 * keys, file suffixes, status codes and mode flags. Because it extends MConstant, code can also
 * read the inherited constants through this class. Nothing here has behaviour, and every field is
 * a static final literal, so each value is a compile-time constant.
 */
package com.belrano.im.common.cont;

import com.belrano.orig.ulo.constant.MConstant;

public class IMConstant extends MConstant{
	
	public static final String SYSTEM_NAME = "IM";
	public static final String FIELD_ID = "FIELD_ID";
	
	public static final String REQ = "REQ";
	public static final String RESP = "RESP";
	
	/**
	 * Most groups are inner (non-static) classes, which Java allows because their fields are
	 * compile-time constants; callers read them as IMConstant.SystemName.IM without creating any
	 * instance.
	 */
	public class SystemName{
		public static final String ORIG = "ORIG";
		public static final String IM = "IM";
		public static final String DASHBOARD = "DASHBOARD";
	}
	
	public class formType{
		public static final String INSERT = "INSERT";
		public static final String UPDATE = "UPDATE";
		public static final String DELETE = "DELETE";
	}
	
	public class IMServiceType{
		public static final String CallIM = "CallIM";
		public static final String CompareSignature = "CompareSignature";
		public static final String ViewImageDetail = "ViewImageDetail";
		public static final String AttachFile = "AttachFile";
		public static final String RetrieveFile = "RetrieveFile";
		public static final String DeleteFile = "DeleteFile";
		public static final String CreateDocSet = "CreateDocSet";
		public static final String InquireDocSetInformation = "InquireDocSetInformation";
		public static final String SubmitApplication = "SubmitApplication";
	}
	
	public class ImageSize{
		public static final String ORIGINAL = "original";
		public static final String THUMBNAIL = "thumbnail";
	}
	
	/**
	 * Sequence names; each value is the same text as its field name.
	 */
	public static class SeqNames {
        public static final String IM_ATTACH_FILE_PK = "IM_ATTACH_FILE_PK";
        public static final String IM_IMAGE_PK = "IM_IMAGE_PK";
        public static final String IM_JOB_PK = "IM_JOB_PK";
        public static final String IM_JOB_HISTORY_PK = "IM_JOB_HISTORY_PK";
        public static final String LIST_BOX_ID_PK = "LIST_BOX_ID_PK";
        public static final String DOC_TYPE_ID_PK = "DOC_TYPE_ID_PK";
        public static final String IM_FOLLOW_REASON_PK = "IM_FOLLOW_REASON_PK";
        public static final String IM_RULE_PK = "IM_RULE_PK";
    }
	/**
	 * The values are key strings identical to the field names, not folder paths themselves.
	 */
	public class IMPath{
		public static final String IM_DOCSET_PREFIX_PATH = "IM_DOCSET_PREFIX_PATH";
		public static final String IM_ORIGINAL_IMAGE_FOLDER = "IM_ORIGINAL_IMAGE_FOLDER";
		public static final String IM_SPLIT_IMAGE_FOLDER = "IM_SPLIT_IMAGE_FOLDER";
		public static final String IM_ATTACH_FOLDER = "IM_ATTACH_FOLDER";
	}
	/**
	 * PNG, TIFF and TIF carry a leading dot and suit suffix checks such as endsWith. THUMB_PNG has
	 * no dot, so appending it to a base name such as page1 gives page1thumb.png.
	 */
	public class FileType{
		public static final String PNG = ".png";
		public static final String TIFF = ".tiff";
		public static final String TIF = ".tif";
		public static final String THUMB_PNG = "thumb.png";
		public static final String THUMB = "thumb";
	}
	/**
	 * This is a format name without the dot, unlike FileType.PNG, so the two are not
	 * interchangeable.
	 */
	public class ImageFormat{
		public static final String PNG = "PNG";
	}
	
	/**
	 * These are string codes, unlike the int JobType values; "1".equals(1) is false, so comparing
	 * them needs a conversion.
	 */
	public class ApplicationType{
		public static final String JOB = "1";
		public static final String RULE = "2";
	}
	
	public class JobType{
		public static final int NEW = 1;
		public static final int VETO = 2;
		public static final int FOLLOW = 3;
	}
	
	public class TransactionStatus{
		public static final int CREATED = 0;
		public static final int NEW_JOB = 1;
		public static final int IMAGE_PROCESSING = 2;
		public static final int SUBMITTED = 3;
		public static final int CLOSED = 4;
	}
	
	public class Classification{
		public static final String AUTO = "1";  		//Auto Classify
		public static final String CLASSIFEID = "2"; 	//Classified
		public static final String UNCLASSIFIED = "3";	//Unclassified
	}
	
	/**
	 * Two-letter codes for the same three kinds as JobType (NEW, VETO, FOLLOW); no mapping between
	 * them is defined here.
	 */
	public class QRApplyType{
		public static final String NEW = "NE";
		public static final String VETO = "VT";
		public static final String FOLLOW = "FL";
	}
	
	public class ContentType{
		public static final String IMAGE = "01";
	}
	
	public class EditMode{
		public static final int EDIT = 1;
		public static final int VIEW = 0;
	}

}
