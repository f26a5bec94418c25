package com.belvovio.viewer.storage.model;

/**
 * A stored row with a numeric id; the id is null until the row is saved.
 */
public class StoredLink {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
