/*
 * Serializable base that holds the long id inherited by the book bean classes.
 */
package app.bean;

import java.io.Serializable;

//书籍基类
public class BookBase implements Serializable {
    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
