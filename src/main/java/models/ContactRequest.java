/*
 * Body of a contact message: sender name, email, subject and text.
 */
package models;

public final class ContactRequest {
    public String Name;
    public String Email;
    public String Subject;
    public String Body;
}
