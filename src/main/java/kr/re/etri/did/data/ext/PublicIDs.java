/*
 * Mutable bean with the same seven corp* string fields as CorpInfo, but without vidRand and
 * without an explicit constructor, so Java's default constructor leaves every field null. Setters
 * store values as given, with no checks. PublicIdsRequest carries one instance. Because it is a
 * separate type, it cannot be passed where a CorpInfo is expected, so data moves between the two
 * field by field.
 */
package kr.re.etri.did.data.ext;

public class PublicIDs {

	private String corpName;
	private String corpDirector;
	private String corpRegNo;
	private String corpPhone;
	private String corpEmail;
	private String corpHomepage;
	private String corpAddr;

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

	public String getCorpAddr() {
		return corpAddr;
	}

	public void setCorpAddr(String corpAddr) {
		this.corpAddr = corpAddr;
	}
}
