/*
 * Exercises the DAOs end to end, through the same factories and transaction managers callers use.
 * Each test makes its own keys from a shared counter, so rows from other tests and earlier runs do
 * not interfere. Results are checked through the DAOs and, where no DAO reads a column, with
 * direct SQL through queryString. Setup rows that no DAO writes, such as IM_CONFIG and menu rows,
 * are inserted with execute.
 */
package com.belrano.im.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrano.im.app.common.model.AttachmentDataM;
import com.belrano.im.app.common.model.CustomerM;
import com.belrano.im.app.common.model.DocTypeM;
import com.belrano.im.app.common.model.FollowupReasonDetailM;
import com.belrano.im.app.common.model.FollowupReasonM;
import com.belrano.im.app.common.model.ImJobM;
import com.belrano.im.app.common.model.ImRuleM;
import com.belrano.im.app.common.model.ImageM;
import com.belrano.im.app.common.model.ReasonM;
import com.belrano.im.app.valueList.dao.ImDocTypeReasonDAOImpl;
import com.belrano.im.app.valueList.dao.ListboxMasterDAO;
import com.belrano.im.app.valueList.dao.ListboxMasterDAOFactory;
import com.belrano.im.app.valueList.model.ImDocTypeReasonDataM;
import com.belrano.im.app.valueList.model.ListboxMasterDataM;
import com.belrano.im.common.cont.IMConstant;
import com.belrano.im.common.image.manager.CreateIMJobManager;
import com.belrano.im.common.image.manager.CreateImImageManager;
import com.belrano.im.common.image.manager.CreateImJobHistoryManager;
import com.belrano.im.common.image.model.ImageDataM;
import com.belrano.im.common.logs.dao.LogDAOFactory;
import com.belrano.im.common.menu.dao.MenuDAOFactory;
import com.belrano.im.common.rest.client.HashingService;
import com.belrano.orig.inf.log.model.HistoryDataM;
import com.belrano.orig.inf.log.model.ServiceReqRespDataM;
import com.belrano.orig.profile.model.LogonDataM;
import com.belrano.orig.shared.service.OrigServiceLocator;
import com.master.model.menu.MenuM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

/**
 * The DAOs as callers reach them, against the H2 database that the settings name.
 */
public class DataAccessTest {

	/**
	 * Seeded with the current time so keys from this run are unlikely to collide with rows left by
	 * earlier runs. incrementAndGet keeps them unique within a run, and they stay numeric so tests
	 * can parse them as long or int.
	 */
	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	private static String newId() {
		return String.valueOf(ids.incrementAndGet());
	}

	/**
	 * Callers close the connection themselves, via try-with-resources.
	 */
	private static Connection connection() throws Exception {
		return OrigServiceLocator.getInstance().getConnection(2);
	}

	private static String queryString(String sql, Object... params) throws Exception {
		try (Connection conn = connection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			// Parameters bind from index 1 in argument order. The result is the first column of
			// the first row, or null when there is none.
			for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private static void execute(String sql, Object... params) throws Exception {
		try (Connection conn = connection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			ps.executeUpdate();
		}
	}

	/**
	 * Only the fields the tests vary are set; page number, id and hash are left for the code under
	 * test to fill.
	 */
	private static ImageM image(String transactionId, int docType, int classification, String applicantType) {
		ImageM image = new ImageM();
		image.setTransactionId(transactionId);
		image.setDoctypeid(docType);
		image.setClassification(classification);
		image.setApplicantType(applicantType);
		image.setImgpath("/p.png");
		return image;
	}

	private static ImJobM createJob(String transactionId) throws Exception {
		ImJobM job = new ImJobM();
		job.setTransactionId(transactionId);
		// The QR and set values are derived from the transaction id, so lookups by QR1, QR2 or set
		// id can be predicted.
		job.setParam1("QR1-" + transactionId);
		job.setParam2("QR2-" + transactionId);
		job.setParam3("SET-" + transactionId);
		job.setCreateBy("maker");
		try (Connection conn = connection()) {
			// CreateIMJobManager writes the key back into job. As another test shows, it also
			// creates the transaction row with status 0.
			new CreateIMJobManager().processTransaction(job, conn);
		}
		return job;
	}

	@Test
	public void imagesAreNumberedHashedFoundListedUpdatedAndDeleted() throws Exception {
		String tx = newId();
		ImageM first = image(tx, 7, 2, "MAIN");
		ImageM second = image(tx, 7, 3, "MAIN");
		try (Connection conn = connection()) {
			// Both images go in one call. The manager numbers them 1 and 2 in list order and gives
			// each a 64-character lowercase hex hash of its image id.
			new CreateImImageManager().processTransaction(new ArrayList<ImageM>(Arrays.asList(first, second)), conn);
		}
		assertEquals(1, first.getPagenumber());
		assertEquals(2, second.getPagenumber());
		assertTrue(first.getHashId().matches("[0-9a-f]{64}"));
		assertEquals(HashingService.getHashValue(first.getImgid()), first.getHashId());
		ImageDAO dao = ServiceFactory.getImageDAO();
		assertEquals(first.getImgid(), dao.getImageMByHashId(first.getHashId()).getImgid());

		CustomerM customer = new CustomerM();
		customer.setTransactionId(tx);
		customer.setApplicantType("MAIN");
		customer.setCisNumber("CIS-1");
		// A customer for the same transaction and applicant type is saved, so the listing can
		// attach it to each image.
		ServiceFactory.getCustomerDAO().saveUpdateCustomerM(customer);
		ArrayList<ImageM> listed = dao.getAllImageMByDocTypeId("7", tx);
		assertEquals(2, listed.size());
		assertEquals("CIS-1", listed.get(0).getCustomer().getCisNumber());
		assertEquals(2, dao.getAllImageMByDocTypeId("7", tx, new ArrayList<String>()).size());
		// An empty list filters nothing. The list [3] keeps only the image whose classification is
		// 3, which is the second one.
		ArrayList<ImageM> unclassified = dao.getAllImageMByDocTypeId("7", tx, new ArrayList<String>(Arrays.asList("3")));
		assertEquals(1, unclassified.size());
		assertEquals(second.getImgid(), unclassified.get(0).getImgid());
		// getDocType gives doc type 7 once, although two images carry it, and nothing when no
		// image has classification 1.
		assertEquals(Collections.singletonList("7"), dao.getDocType(tx, new ArrayList<String>(Arrays.asList("2", "3"))));
		assertTrue(dao.getDocType(tx, new ArrayList<String>(Arrays.asList("1"))).isEmpty());

		ImageDataM cms = new ImageDataM();
		cms.setImgId(first.getImgid());
		cms.setCmsNewId("CMS-1");
		cms.setCmsNewPageId(4);
		second.setDoctypeid(8);
		try (Connection conn = connection()) {
			// Both updates share one connection, and the reads after the block see both of them.
			dao.updateImage(second, conn);
			dao.updateCmsNewId(cms, conn);
		}
		assertEquals(8, dao.getImageM(second.getImgid()).getDoctypeid());
		assertEquals("CMS-1", dao.getImageM(first.getImgid()).getCmsNewId());
		assertEquals(4, dao.getImageM(first.getImgid()).getCmsNewPageId());
		dao.deleteImageM(first.getImgid());
		assertNull(dao.getImageM(first.getImgid()));
	}

	@Test
	public void saveUpdateImageUpdatesOrInsertsKeepingAGivenIdAndNumbersAfterTheHighestPage() throws Exception {
		String tx = newId();
		ImageDAO dao = ServiceFactory.getImageDAO();
		ImageM stored = image(tx, 5, 2, "MAIN");
		ImageM given = image(tx, 5, 2, "MAIN");
		given.setImgid("GIVEN-" + tx);
		try (Connection conn = connection()) {
			dao.createImageM(stored, conn);
			// Page 5 is stored through saveUpdateImageM, which updates the existing row. The image
			// with a given id that is not stored yet is inserted under that id with page 6, one
			// past the highest page 5, and without a hash.
			stored.setPagenumber(5);
			stored.setImgpath("/moved.png");
			dao.saveUpdateImageM(stored, conn);
			dao.saveUpdateImageM(given, conn);
		}
		assertEquals("/moved.png", dao.getImageM(stored.getImgid()).getImgpath());
		assertEquals(5, dao.getImageM(stored.getImgid()).getPagenumber());
		ImageM inserted = dao.getImageM("GIVEN-" + tx);
		assertEquals(6, inserted.getPagenumber());
		assertNull(inserted.getHashId());
		assertEquals(2, dao.getAllImageMByDocTypeId("5", tx).size());
	}

	@Test
	public void jobsAreCreatedWithTheirTransactionFoundUpdatedAndKeptInHistory() throws Exception {
		String tx = newId();
		ImJobM job = createJob(tx);
		assertNotNull(job.getPkId());
		// A new job leaves its transaction at status 0.
		assertEquals("0", ServiceFactory.getTransactionDAO().getTransactionStatus(tx));

		ImJobDAO dao = ServiceFactory.getImJobDAO();
		Map<String, String> filter = new HashMap<String, String>();
		// Filter keys are accepted in lower case too. Every entry must match, so adding PARAM1 =
		// other finds nothing.
		filter.put("param2", "QR2-" + tx);
		assertEquals(job.getPkId(), dao.getImJobM(tx, filter).getPkId());
		filter.put("PARAM1", "other");
		assertNull(dao.getImJobM(tx, filter));
		// The single-argument lookup matches the set value stored in PARAM3.
		assertEquals(tx, dao.getImJobM("SET-" + tx).getTransactionId());

		// Only the columns in the map change, plus the update user; PARAM1 keeps its value.
		dao.saveUpdateImJobM(tx, Collections.singletonMap("PARAM4", "checked"), "checker");
		ImJobM updated = dao.getImJobM(tx, null);
		assertEquals("checked", updated.getParam4());
		assertEquals("checker", updated.getUpdateBy());
		assertEquals("QR1-" + tx, updated.getParam1());

		try (Connection conn = connection()) {
			// The classify JSON lands in PARAM18. Each history call adds a row holding the job's
			// PARAM4 at that moment, so two rows hold checked and rechecked under the job key.
			dao.updateImageClassify(tx, "{\"pages\":[1,2]}", "classifier", conn);
			new CreateImJobHistoryManager().processTransaction(updated, conn);
			updated.setParam4("rechecked");
			new CreateImJobHistoryManager().processTransaction(updated, conn);
		}
		assertEquals("{\"pages\":[1,2]}", dao.getImJobM(tx, null).getParam18());
		assertEquals("checked,rechecked", queryString("SELECT LISTAGG(PARAM4, ',') WITHIN GROUP (ORDER BY PARAM4) FROM IM_JOB_HISTORY WHERE PKID = ?", job.getPkId()));
	}

	@Test
	public void jobColumnFiltersRefuseUnknownColumns() throws Exception {
		String tx = newId();
		createJob(tx);
		ImJobDAO dao = ServiceFactory.getImJobDAO();
		// A key carrying SQL text instead of a column name must be refused by both the lookup and
		// the update, with an Unknown IM_JOB column message.
		Map<String, String> injected = Collections.singletonMap("PARAM1 = PARAM1 OR 1", "1");
		try {
			dao.getImJobM(tx, injected);
			fail("unknown column accepted in a filter");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Unknown IM_JOB column"));
		}
		try {
			dao.saveUpdateImJobM(tx, injected, "someone");
			fail("unknown column accepted in an update");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Unknown IM_JOB column"));
		}
		// An unknown set id gives an object with a null key rather than null.
		assertNull(dao.getImJobM("no-such-set").getPkId());
	}

	@Test
	public void customersAreCreatedFoundSavedOrUpdatedAndDeleted() throws Exception {
		String tx = newId();
		CustomerDAO dao = ServiceFactory.getCustomerDAO();
		CustomerM main = new CustomerM();
		main.setTransactionId(tx);
		main.setApplicantType("MAIN");
		main.setCardNo("1111");
		try (Connection conn = connection()) {
			// saveUpdateCustomerM on the caller's connection updates the row just created. The
			// overload without a connection then inserts the guarantor, since no row exists for
			// that applicant type.
			dao.createCustomerM(main, conn);
			main.setCardNo("2222");
			dao.saveUpdateCustomerM(main, conn);
		}
		assertEquals("2222", dao.getCustomerM(tx, "MAIN").getCardNo());
		CustomerM guarantor = new CustomerM();
		guarantor.setTransactionId(tx);
		guarantor.setApplicantType("GUARANTOR");
		guarantor.setCisNumber("CIS-9");
		dao.saveUpdateCustomerM(guarantor);
		assertEquals("CIS-9", dao.getCustomerM(tx, "GUARANTOR").getCisNumber());
		dao.deleteCustomerM(tx, "MAIN");
		// Deleting one applicant type leaves the other. A missing customer comes back as an object
		// with a null transaction id, not as null.
		assertNull(dao.getCustomerM(tx, "MAIN").getTransactionId());
		assertEquals("GUARANTOR", dao.getCustomerM(tx, "GUARANTOR").getApplicantType());
	}

	@Test
	public void rulesAreCreatedFoundUpdatedAndGiveTheirFixedZoneDocTypes() throws Exception {
		String qr1 = "QR-" + newId();
		RuleDAO dao = ServiceFactory.getRuleDAO();
		ImRuleM rule = new ImRuleM();
		rule.setParam1(qr1);
		rule.setEnabled("Y");
		// createImRuleM assigns the key. The rule is then found by PARAM1 and by PKID, and an
		// empty map finds nothing.
		dao.createImRuleM(rule);
		assertNotNull(rule.getPkId());
		ImRuleM found = dao.getImRuleM(Collections.singletonMap("PARAM1", qr1));
		assertEquals(rule.getPkId(), found.getPkId());
		found.setParam2("zone");
		dao.saveUpdateImRuleM(found);
		assertEquals("zone", dao.getImRuleM(Collections.singletonMap("PKID", rule.getPkId())).getParam2());
		assertNull(dao.getImRuleM(new HashMap<String, String>()));

		// Two config rows give doc type 11 and one has no doc type. The result lists 11 once and
		// leaves out the null.
		execute("INSERT INTO IM_CONFIG (PKID, RULEPKID, DOCTYPEID) VALUES (?, ?, ?)", "C1-" + qr1, rule.getPkId(), "11");
		execute("INSERT INTO IM_CONFIG (PKID, RULEPKID, DOCTYPEID) VALUES (?, ?, ?)", "C2-" + qr1, rule.getPkId(), "11");
		execute("INSERT INTO IM_CONFIG (PKID, RULEPKID, DOCTYPEID) VALUES (?, ?, ?)", "C3-" + qr1, rule.getPkId(), null);
		assertEquals(Collections.singletonList("11"), dao.getFixedZoneDocType(qr1));
		assertTrue(dao.getFixedZoneDocType("no-such-qr").isEmpty());
	}

	/**
	 * Builds a reason carrying a single detail row.
	 */
	private static FollowupReasonM reason(long tx, long docType, String remark, String field, String value) {
		FollowupReasonM reason = new FollowupReasonM();
		reason.setTransactionid(tx);
		reason.setDoctypeid(docType);
		reason.setRemark(remark);
		FollowupReasonDetailM detail = new FollowupReasonDetailM();
		detail.setFieldname(field);
		detail.setFieldvalue(value);
		reason.addReasonDetails(detail);
		return reason;
	}

	@Test
	public void followupReasonsAreCreatedWithDetailsFoundUpdatedAndDeleted() throws Exception {
		long tx = Long.parseLong(newId());
		FollowupReasonDAO dao = ServiceFactory.getFollowupReasonDAO();
		FollowupReasonM reason = reason(tx, 3, "missing page", "PAGE", "2");
		try (Connection conn = connection()) {
			// Creation assigns the reason id and writes the detail under it.
			dao.createFollowupReason(reason, conn);
		}
		assertNotNull(reason.getReasonid());
		// Lookup by transaction id is tried with both the String and the long overload.
		List<FollowupReasonM> found = dao.findFollowupReasonByTransactionId(String.valueOf(tx));
		assertEquals(1, found.size());
		assertEquals("2", found.get(0).getReasonDetails().get(0).getFieldvalue());

		FollowupReasonM changed = reason(tx, 3, "missing pages", "PAGE", "2,3");
		changed.setReasonid(reason.getReasonid());
		try (Connection conn = connection()) {
			// Updating replaces the remark and the detail value, still leaving one reason.
			dao.updateFollowupReason(changed, conn);
		}
		found = dao.findFollowupReasonByTransactionId(tx);
		assertEquals(1, found.size());
		assertEquals("missing pages", found.get(0).getRemark());
		assertEquals("2,3", found.get(0).getReasonDetails().get(0).getFieldvalue());

		try (Connection conn = connection()) {
			// Deleting by transaction id also removes the details, so none are left under the old
			// reason id.
			dao.deleteFollowupReason(tx, conn);
		}
		assertTrue(dao.findFollowupReasonByTransactionId(tx).isEmpty());
		assertTrue(ServiceFactory.getFollowupReasonDetailDAO().findFollowupReasonDetail(reason.getReasonid()).isEmpty());

		String jobTx = newId();
		ImJobM job = createJob(jobTx);
		// getTransactionId maps a job key to its transaction id as a long.
		assertEquals(Long.parseLong(jobTx), dao.getTransactionId(job.getPkId()));
	}

	@Test
	public void updatingAFollowupReasonUnderAnotherDocTypeMovesIt() throws Exception {
		long tx = Long.parseLong(newId());
		FollowupReasonDAO dao = ServiceFactory.getFollowupReasonDAO();
		FollowupReasonM reason = reason(tx, 3, "blurred", "PAGE", "1");
		try (Connection conn = connection()) {
			dao.createFollowupReason(reason, conn);
			FollowupReasonM moved = reason(tx, 4, "blurred", "PAGE", "1");
			moved.setReasonid(reason.getReasonid());
			// The update carries doc type 4 for the same reason id; one reason remains, now under
			// 4.
			dao.updateFollowupReason(moved, conn);
		}
		List<FollowupReasonM> found = dao.findFollowupReasonByTransactionId(tx);
		assertEquals(1, found.size());
		assertEquals(4, found.get(0).getDoctypeid());
	}

	private static ImDocTypeReasonDataM docTypeReason(int docType, String reasonId) {
		ImDocTypeReasonDataM reason = new ImDocTypeReasonDataM();
		reason.setDoctypeId(docType);
		reason.setReasonId(reasonId);
		reason.setCreateBy("maker");
		return reason;
	}

	@Test
	public void docTypeReasonsAreCreatedListedSavedAndDeleted() throws Exception {
		// Reduced below 10^9 so the counter value fits an int doc type id.
		int docType = (int) (Long.parseLong(newId()) % 1000000000L);
		ImDocTypeReasonDAOImpl dao = new ImDocTypeReasonDAOImpl();
		dao.createImDocTypeReasonData(docTypeReason(docType, "R1"));
		// saveUpdate inserts R2, which does not exist yet, and then updates R1, setting its update
		// user.
		dao.saveUpdateImDocTypeReasonData(docTypeReason(docType, "R2"));
		ImDocTypeReasonDataM r1 = docTypeReason(docType, "R1");
		r1.setUpdateBy("checker");
		dao.saveUpdateImDocTypeReasonData(r1);
		dao.createImDocTypeReasonData(docTypeReason(docType, "R3"));
		// R9 goes under doc type 0, yet the test expects a listing for doc type 0 to return
		// nothing.
		dao.createImDocTypeReasonData(docTypeReason(0, "R9"));
		ArrayList<ImDocTypeReasonDataM> listed = dao.getImDocTypeData(String.valueOf(docType));
		// Three reasons sit under this doc type, and the first listed is R1 with update user
		// checker.
		assertEquals(3, listed.size());
		assertEquals("checker", listed.get(0).getUpdateBy());

		dao.deleteImDocTypeReasonData(docType, "R3");
		assertEquals(2, dao.getImDocTypeData(String.valueOf(docType)).size());
		// The list names the reasons to keep. Passing [R2] deletes the others, and an empty list
		// deletes every reason for the doc type.
		dao.deleteImDocTypeReasonData(String.valueOf(docType), new ArrayList<ImDocTypeReasonDataM>(Arrays.asList(docTypeReason(docType, "R2"))));
		listed = dao.getImDocTypeData(String.valueOf(docType));
		assertEquals(1, listed.size());
		assertEquals("R2", listed.get(0).getReasonId());
		dao.deleteImDocTypeReasonData(String.valueOf(docType), new ArrayList<ImDocTypeReasonDataM>());
		assertTrue(dao.getImDocTypeData(String.valueOf(docType)).isEmpty());
		assertTrue(dao.getImDocTypeData("0").isEmpty());
	}

	@Test
	public void listBoxesAreCreatedWithASequenceIdFoundSavedAndDeleted() throws Exception {
		ListboxMasterDAO dao = ListboxMasterDAOFactory.getListboxMasterDAO();
		ListboxMasterDataM listbox = new ListboxMasterDataM();
		listbox.setFieldId(IMConstant.FIELD_ID);
		listbox.setDisplayName("Passport");
		listbox.setMapping1("PP");
		// Creation fills the listbox id. saveUpdate updates when the id exists and inserts with a
		// new id when it is empty.
		dao.createListboxMasterData(listbox);
		String id = listbox.getListboxId();
		assertNotNull(id);
		assertEquals("PP", dao.getListboxMasterData(id).getMapping1());
		listbox.setDisplayName("Passport copy");
		dao.saveUpdateListboxMasterData(listbox);
		assertEquals("Passport copy", dao.getListboxMasterData(id).getDisplayName());
		ListboxMasterDataM added = new ListboxMasterDataM();
		added.setDisplayName("ID card");
		dao.saveUpdateListboxMasterData(added);
		assertNotEquals(id, added.getListboxId());
		assertEquals("ID card", dao.getListboxMasterData(added.getListboxId()).getDisplayName());
		dao.deleteListboxMasterData(id);
		// A deleted listbox comes back as an object with a null id.
		assertNull(dao.getListboxMasterData(id).getListboxId());
	}

	@Test
	public void docTypesAreCreatedWithASequenceIdFoundSavedAndDeleted() throws Exception {
		DocTypeDAO dao = ServiceFactory.getDocTypeDAO();
		DocTypeM docType = new DocTypeM();
		docType.setDocTypeName("Statement");
		docType.setDocTypeGroupId("G1");
		docType.setDocTypeSeq(4);
		// The doc type id comes from a sequence and is numeric. Saving a given id that is not
		// stored, 100000 above the new one, inserts under that id. A deleted doc type reads as
		// null.
		dao.createDocTypeData(docType);
		String id = docType.getDocTypeId();
		assertNotNull(id);
		assertEquals("Statement", dao.getDocTypeData(id).getDocTypeName());
		docType.setDocTypeSeq(5);
		dao.saveUpdateDocTypeData(docType);
		assertEquals(5, dao.getDocTypeData(id).getDocTypeSeq());
		DocTypeM given = new DocTypeM();
		given.setDocTypeId(String.valueOf(Integer.parseInt(id) + 100000));
		given.setDocTypeGroupId("G2");
		dao.saveUpdateDocTypeData(given);
		assertEquals("G2", dao.getDocTypeData(given.getDocTypeId()).getDocTypeGroupId());
		dao.deleteDocTypeData(id);
		assertNull(dao.getDocTypeData(id));
	}

	@Test
	public void reasonsAreCreatedFoundSavedAndDeletedByCodeAndType() throws Exception {
		String code = "RC-" + newId();
		ReasonDAO dao = ServiceFactory.getReasonDAO();
		ReasonM reason = new ReasonM();
		reason.setReasonCode(code);
		reason.setReasonType("FOLLOW");
		reason.setReasonDesc("Unreadable");
		dao.createReasonData(reason);
		reason.setReasonDesc("Unreadable page");
		// Same code and type, so this updates the description. Changing only the type next makes
		// the update miss, which inserts a second row under VETO.
		dao.saveUpdateReasonData(reason);
		reason.setReasonType("VETO");
		dao.saveUpdateReasonData(reason);
		assertEquals("Unreadable page", dao.getReasonData(code, "FOLLOW").get(0).getReasonDesc());
		assertEquals(1, dao.getReasonData(code, "VETO").size());
		// Deletion needs both key parts, so the VETO row stays.
		dao.deleteReasonData(code, "FOLLOW");
		assertTrue(dao.getReasonData(code, "FOLLOW").isEmpty());
		assertEquals(1, dao.getReasonData(code, "VETO").size());
	}

	@Test
	public void transactionStatusIsSetAndReadByTransactionAndByJob() throws Exception {
		String tx = newId();
		ImJobM job = createJob(tx);
		TransactionDAO dao = ServiceFactory.getTransactionDAO();
		// Each update overload reports the number of rows changed as a double: 1 for the job's
		// transaction, 0 for an unknown one.
		assertEquals(1.0, dao.updateTransactionStatus(Long.parseLong(tx), String.valueOf(IMConstant.TransactionStatus.NEW_JOB)), 0);
		assertEquals("1", dao.getTransactionStatus(tx));
		try (Connection conn = connection()) {
			assertEquals(1.0, dao.updateTransactionStatus(tx, IMConstant.TransactionStatus.IMAGE_PROCESSING, conn), 0);
			assertEquals(0.0, dao.updateTransactionStatus("no-such-tx", IMConstant.TransactionStatus.IMAGE_PROCESSING, conn), 0);
		}
		// Reading by job key goes through IM_JOB and returns the status as a number.
		assertEquals(IMConstant.TransactionStatus.IMAGE_PROCESSING, dao.getTransactionStatus(Long.parseLong(job.getPkId())));
		// The job-key overload also sets ERROR_CODE, which no DAO reads, so the test queries it
		// directly.
		dao.updateTransactionStatus(job.getPkId(), IMConstant.TransactionStatus.CLOSED, "E42");
		assertEquals("4", dao.getTransactionStatus(tx));
		assertEquals("E42", queryString("SELECT ERROR_CODE FROM IM_TRANSACTION WHERE TRANSACTIONID = ?", tx));
		assertNull(dao.getTransactionStatus("no-such-tx"));
	}

	@Test
	public void serviceLookupsAnswerFromAttachmentsDocTypesRulesJobsAndImages() throws Exception {
		ServiceDAO dao = ServiceFactory.getServiceDAO();
		AttachmentDataM attachment = new AttachmentDataM();
		attachment.setFileName("form.pdf");
		// No key is set, so the sequence provides one.
		dao.createAttachmentData(attachment);
		assertEquals("form.pdf", dao.getAttachmentData(attachment.getPkId()).getFileName());
		attachment.setFileName("form-signed.pdf");
		dao.saveUpdateAttachmentData(attachment);
		assertEquals("form-signed.pdf", dao.getAttachmentData(attachment.getPkId()).getFileName());
		dao.deleteAttachmentData(attachment.getPkId());
		assertNull(dao.getAttachmentData(attachment.getPkId()));

		long next = Long.parseLong(dao.getUniqueBySequence(IMConstant.SeqNames.IM_RULE_PK, 2));
		// Each sequence call gives a larger value than the one before.
		assertTrue(Long.parseLong(dao.getUniqueBySequence(IMConstant.SeqNames.IM_RULE_PK, 2)) > next);

		DocTypeM docType = new DocTypeM();
		docType.setDocTypeGroupId("G7");
		docType.setDocTypeSeq(9);
		ServiceFactory.getDocTypeDAO().createDocTypeData(docType);
		assertEquals("G7", dao.getDocTypeGroupId(Integer.parseInt(docType.getDocTypeId())));
		assertEquals(9, dao.getDocTypeSeq(Integer.parseInt(docType.getDocTypeId())));

		String tx = newId();
		ImJobM job = createJob(tx);
		ImRuleM rule = new ImRuleM();
		rule.setParam1("QR1-" + tx);
		rule.setEnabled("Y");
		ServiceFactory.getRuleDAO().createImRuleM(rule);
		// The same model is reused with its key cleared, so a second, disabled rule is created.
		rule.setParam1("QR1-off-" + tx);
		rule.setPkId(null);
		rule.setEnabled("N");
		ServiceFactory.getRuleDAO().createImRuleM(rule);
		// Only the enabled rule gives Y.
		assertEquals("Y", dao.getFixedZoneFlag("QR1-" + tx));
		assertEquals("N", dao.getFixedZoneFlag("QR1-off-" + tx));
		assertEquals(tx, dao.getTransactionIdForSetId("SET-" + tx));
		assertEquals(tx, dao.getTransactionIdForJobId(job.getPkId()));
		assertEquals("QR1-" + tx, dao.getCurrentQr1(tx));
		assertEquals("QR2-" + tx, dao.getQr2ByTransactionId(tx));

		try (Connection conn = connection()) {
			new CreateImImageManager().processTransaction(image(tx, 21, 2, "MAIN"), conn);
			new CreateImImageManager().processTransaction(image(tx, 22, 2, "MAIN"), conn);
		}
		assertEquals(new HashSet<String>(Arrays.asList("21", "22")), new HashSet<String>(dao.getAllDocTypeForTransactionId(tx)));
		// Merging keeps 22 and 5 in place and appends 21, the only doc type not already present.
		assertEquals(Arrays.asList("22", "5", "21"), dao.getAllDocTypeForTransactionId(tx, new ArrayList<String>(Arrays.asList("22", "5"))));

		ServiceReqRespDataM request = new ServiceReqRespDataM();
		request.setServiceName(IMConstant.IMServiceType.AttachFile);
		request.setReqResp(IMConstant.REQ);
		request.setContent("{}");
		// createLog takes an int, so the id is reduced below 10^9. One request row and one
		// response row are written for it.
		int logTx = (int) (Long.parseLong(newId()) % 1000000000L);
		dao.createLog(request, logTx);
		request.setReqResp(IMConstant.RESP);
		dao.createLog(request, logTx);
		assertEquals("2", queryString("SELECT COUNT(*) FROM IM_SERVICE_LOG WHERE TRANSACTIONID = ?", logTx));
	}

	@Test
	public void logsAreWritten() throws Exception {
		String user = "user-" + newId();
		LogonDataM logon = new LogonDataM();
		logon.setUserName(user);
		// logs returns true and stores the caller's time as given, here the epoch.
		assertTrue(LogDAOFactory.getLogDAO().logs(logon, "LOGIN", "signed in", new Timestamp(0)));
		LogDAOFactory.getLogDAO().saveLog(logon);
		HistoryDataM history = new HistoryDataM();
		history.setTransactionId(user);
		history.setAction("SUBMIT");
		LogDAOFactory.getLogDAO().saveHistoryDataM(history);
		assertEquals("signed in", queryString("SELECT DESCRIPTION FROM IM_LOG WHERE USER_NAME = ?", user));
		assertEquals("1", queryString("SELECT COUNT(*) FROM IM_LOGON_LOG WHERE USER_NAME = ?", user));
		assertEquals("SUBMIT", queryString("SELECT ACTION FROM IM_HISTORY WHERE TRANSACTIONID = ?", user));
	}

	@Test
	public void menusOfTheGivenIdsAndRowsComeInNumericSequenceOrder() throws Exception {
		// Sequences are strings, and as text 10 sorts before 2, so the expected order shows they
		// are compared as numbers. NS1 has no sequence.
		String[][] menus = { { "MNU10ABC", "10" }, { "MNU10", "9" }, { "XY", "2" }, { "MNU99", "1" }, { "ROW7", "3" }, { "NS1", null } };
		for (String[] menu : menus) {
			execute("INSERT INTO METAB_PROCESS_MENU (MENU_ID, MENU_NAME, MENU_SEQUENCE) VALUES (?, ?, ?)", menu[0], "Menu " + menu[0], menu[1]);
		}
		// MNU10 and XY, whose ids begin the requested MNU10ABC and XYZ, are expected in the result
		// too, while MNU99 is not.
		Vector<MenuM> loaded = MenuDAOFactory.getMenuMDAO().loadMenus(new Vector<String>(Arrays.asList("MNU10ABC")),
				new Vector<String>(Arrays.asList("XYZ", "ROW7", "NS1")));
		List<String> ids = new ArrayList<String>();
		for (MenuM menu : loaded) ids.add(menu.getMenuID());
		assertEquals("Menu XY", loaded.get(ids.indexOf("XY")).getMenuName());
		// NS1 must be present, but its place is not checked because its sequence is null.
		assertTrue(ids.remove("NS1"));
		assertEquals(Arrays.asList("XY", "ROW7", "MNU10", "MNU10ABC"), ids);
	}
}
