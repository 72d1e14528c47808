/*
 * Mutable holder of string fields named for a company's name, director, registration number,
 * address, phone, email and homepage, plus a separate vidRand value. The no-argument constructor
 * leaves every field null. Each setter stores its argument unchanged, with no check for null,
 * empty or format. CorpInfoRegRequest and CorpInfoUpdateRequest each carry one instance.
 */
package kr.re.etri.did.data.ext;

public class CorpInfo {
	
	private String corpName;
	private String corpDirector;
	private String corpRegNo;
	private String corpAddr;
	private String corpPhone;
	private String corpEmail;
	private String corpHomepage;
	
	/**
	 * Kept apart from the corp* fields and set and read only through its own accessor pair.
	 */
	private String vidRand;
	
	public CorpInfo() {
		
	}

	public String getVidRand() {
		return vidRand;
	}

	public void setVidRand(String vidRand) {
		this.vidRand = vidRand;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpDirector() {
		return corpDirector;
	}

	public void setCorpDirector(String corpDirector) {
		this.corpDirector = corpDirector;
	}

	public String getCorpRegNo() {
		return corpRegNo;
	}

	public void setCorpRegNo(String corpRegNo) {
		this.corpRegNo = corpRegNo;
	}

	public String getCorpAddr() {
		return corpAddr;
	}

	public void setCorpAddr(String corpAddr) {
		this.corpAddr = corpAddr;
	}

	public String getCorpPhone() {
		return corpPhone;
	}

	public void setCorpPhone(String corpPhone) {
		this.corpPhone = corpPhone;
	}

	public String getCorpEmail() {
		return corpEmail;
	}

	public void setCorpEmail(String corpEmail) {
		this.corpEmail = corpEmail;
	}

	public String getCorpHomepage() {
		return corpHomepage;
	}

	public void setCorpHomepage(String corpHomepage) {
		this.corpHomepage = corpHomepage;
	}
}
