/*
 * Plain data holder for one trainee: name, number, identity document, gender, contact details,
 * photo file, a soft-delete flag and audit fields. Every field starts null, and each getter
 * returns exactly what was last set, with no validation or formatting.
 */
package fenlatro.oep.entity;

import java.util.Date;

public class CamTrainees extends EntityBase {

	public Integer getSysID() {
		return this.sysID;
	}

	public void setSysID(Integer _SysID) {
		this.sysID = _SysID;
	}

	private Integer sysID = null;

	public String getTraineeName() {
		return this.TraineeName;
	}

	public void setTraineeName(String _TraineeName) {
		this.TraineeName = _TraineeName;
	}

	private String TraineeName = null;

	public String getTraineeNo() {
		return this.TraineeNo;
	}

	public void setTraineeNo(String _TraineeNo) {
		this.TraineeNo = _TraineeNo;
	}

	private String TraineeNo = null;

	public Integer getIDType() {
		return this.IDType;
	}

	public void setIDType(Integer _IDType) {
		this.IDType = _IDType;
	}

	/**
	 * IDType and Gender are stored as integer codes. This class does not define or check which
	 * values are allowed.
	 */
	private Integer IDType = null;

	public String getIDCardNo() {
		return this.IDCardNo;
	}

	public void setIDCardNo(String _IDCardNo) {
		this.IDCardNo = _IDCardNo;
	}

	/**
	 * The number is kept as a String, so leading zeros and letters in the document number are
	 * preserved.
	 */
	private String IDCardNo = null;

	public Integer getGender() {
		return this.Gender;
	}

	public void setGender(Integer _Gender) {
		this.Gender = _Gender;
	}

	private Integer Gender = null;

	public String getMobile() {
		return this.Mobile;
	}

	public void setMobile(String _Mobile) {
		this.Mobile = _Mobile;
	}

	/**
	 * Mobile and Telephone are separate free-text fields, and neither is checked for format.
	 */
	private String Mobile = null;

	public String getAddress() {
		return this.Address;
	}

	public void setAddress(String _Address) {
		this.Address = _Address;
	}

	private String Address = null;

	public String getEmail() {
		return this.Email;
	}

	public void setEmail(String _Email) {
		this.Email = _Email;
	}

	private String Email = null;

	public Integer getCreatedBy() {
		return this.CreatedBy;
	}

	public void setCreatedBy(Integer _CreatedBy) {
		this.CreatedBy = _CreatedBy;
	}

	private Integer CreatedBy = null;

	public Date getCreatedTime() {
		return this.CreatedTime;
	}

	public void setCreatedTime(Date _CreatedTime) {
		this.CreatedTime = _CreatedTime;
	}

	private Date CreatedTime = null;

	public Integer getUpdatedBy() {
		return this.UpdatedBy;
	}

	public void setUpdatedBy(Integer _UpdatedBy) {
		this.UpdatedBy = _UpdatedBy;
	}

	/**
	 * Here both CreatedBy and UpdatedBy are Integer and both times are Date values.
	 */
	private Integer UpdatedBy = null;

	public Date getUpdatedTime() {
		return this.UpdatedTime;
	}

	public void setUpdatedTime(Date _UpdatedTime) {
		this.UpdatedTime = _UpdatedTime;
	}

	private Date UpdatedTime = null;

	public String getPostCode() {
		return this.PostCode;
	}

	public void setPostCode(String _PostCode) {
		this.PostCode = _PostCode;
	}

	private String PostCode = null;

	public Boolean getDeleted() {
		return this.Deleted;
	}

	public void setDeleted(Boolean _Deleted) {
		this.Deleted = _Deleted;
	}

	/**
	 * This flag has three states: true, false, or null when never set. A check such as
	 * Boolean.TRUE.equals(getDeleted()) avoids unboxing a null.
	 */
	private Boolean Deleted = null;

	public String getTelephone() {
		return this.Telephone;
	}

	public void setTelephone(String _Telephone) {
		this.Telephone = _Telephone;
	}

	private String Telephone = null;

	public String getImageFile() {
		return this.ImageFile;
	}

	public void setImageFile(String _ImageFile) {
		this.ImageFile = _ImageFile;
	}

	/**
	 * This holds a file reference as text. The class neither loads nor checks the file.
	 */
	private String ImageFile = null;
}
