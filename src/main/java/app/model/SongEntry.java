/*
 * A plain serializable record for one song's fields, whose identity for equals and hashCode is the
 * id alone.
 */
package app.model;

import java.io.Serializable;

public class SongEntry implements Serializable {
    public String id;
    public String title;
    public String author;
    public String date;
    public String type;
    public String content;
    public String yValue;
    public String zValue;
    public String sValue;

    /**
     * Leaves every field null. All such entries compare equal and hash to 31.
     */
    public SongEntry() {

    }

    public SongEntry(String id, String title, String author, String date, String type, String content, String y, String z, String s) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.date = date;
        this.type = type;
        this.content = content;
        this.yValue = y;
        this.zValue = z;
        this.sValue = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only id is compared. Two entries with the same id but different titles or content are
        // equal, and two with null ids are equal.
        SongEntry other = (SongEntry) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Matches equals by hashing only id. For example, id "1" gives 31 + 49 = 80, and a null id
        // gives 31.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

}
