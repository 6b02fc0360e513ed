/*
 * Adds two display strings, UserName and UserAccount, to a sign-in record; all inherited fields
 * keep their meaning.
 */
package fenlatro.oep.entity;

/**
 * Sign-in record with the user's name and account.
 */
public class EduStudentLearnToSignInLogsVirtual extends EduStudentLearnToSignInLogs {

    private String UserName = null;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserAccount = null;

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }
}
