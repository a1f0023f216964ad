/*
 * Plain bean with a public no-arg constructor and a getter and setter per field. MemberManager
 * turns it into one JSON string with Gson and stores it in shared preferences, then rebuilds it
 * from that string. Every field starts as null, and one record holds both the ids and the login
 * values. Because memberId is a boxed Integer, a missing id stays null rather than reading as 0.
 */
package com.normevo.outrigger.coredata;

/**
 * The member's stored credentials (kept locally, encrypted, by MemberManager.saveMemberCD).
 */
public class MemberCD {
    private Integer memberId;
    private String memberNumber;
    private String primaryEmail;
    private String password;
    private String encryptedMemberId;

    public MemberCD() {
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncryptedMemberId() {
        return encryptedMemberId;
    }

    public void setEncryptedMemberId(String encryptedMemberId) {
        this.encryptedMemberId = encryptedMemberId;
    }
}
