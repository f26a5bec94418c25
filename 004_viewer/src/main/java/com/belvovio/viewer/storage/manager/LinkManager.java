/*
 * Maps document paths to numeric ids and back. Each call opens its own connection from the
 * inherited openConnection and closes it through try-with-resources. SQL errors are logged rather
 * than thrown, so a failed lookup comes back as a Link whose fields stay null. save inserts the
 * path and then reads the highest id to fill in the new link's id.
 */
package com.belvovio.viewer.storage.manager;

import com.belvovio.viewer.storage.LinkStorage;
import com.belvovio.viewer.storage.model.Link;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stores document paths in the SQLite table Links, each under a numeric id.
 */
public class LinkManager extends LinkStorage<Link> {

    public LinkManager(String tempPath) {
        super(tempPath);
        // IF NOT EXISTS keeps the rows across restarts. UNIQUE on Path means findByPath matches at
        // most one row, and AUTOINCREMENT keeps the ids of deleted rows from being handed out
        // again.
        execute("CREATE TABLE IF NOT EXISTS " + linksTable
                + " (Id INTEGER PRIMARY KEY AUTOINCREMENT, Path TEXT NOT NULL UNIQUE)");
    }

    @Override
    public synchronized void save(Link link) {
        execute("INSERT INTO " + linksTable + " (Path) VALUES (?)", link.getPath());
        // save and nextId both lock this instance, so two saves through one manager cannot
        // interleave between the insert and the id read.
        link.setId(nextId());
    }

    @Override
    public void update(Link link) {
        // With a null id, Id = NULL is never true in SQL, so no row changes.
        execute("UPDATE " + linksTable + " SET Path = ? WHERE Id = ?", link.getPath(), link.getId());
    }

    @Override
    public void delete(Link link) {
        execute("DELETE FROM " + linksTable + " WHERE Id = ?", link.getId());
    }

    @Override
    public void clear() {
        execute("DELETE FROM " + linksTable);
    }

    /**
     * @return the link of the id, or a link without path when none is stored
     */
    @Override
    public Link findById(long id) {
        return find("SELECT Id, Path FROM " + linksTable + " WHERE Id = ?", id);
    }

    /**
     * @return the link of the path, or a link without id when none is stored
     */
    public Link findByPath(String path) {
        return find("SELECT Id, Path FROM " + linksTable + " WHERE Path = ?", path);
    }

    /**
     * @return the id given to the last saved link
     */
    public synchronized Long nextId() {
        // MAX on an empty table still returns one row holding NULL. The NULL Path column lets find
        // read Path without a missing-column error.
        Link link = find("SELECT MAX(Id) AS Id, NULL AS Path FROM " + linksTable);
        return link.getId();
    }

    private Link find(String sql, Object... values) {
        Link link = new Link();
        try (Connection connection = openConnection();
                PreparedStatement statement = prepare(connection, sql, values);
                ResultSet resultSet = statement.executeQuery()) {
            if (resultSet.next()) {
                long id = resultSet.getLong("Id");
                // getLong returns 0 for SQL NULL, so wasNull is what tells an empty MAX apart from
                // a real id.
                link.setId(resultSet.wasNull() ? null : id);
                link.setPath(resultSet.getString("Path"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(LinkManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return link;
    }

    private void execute(String sql, Object... values) {
        try (Connection connection = openConnection();
                PreparedStatement statement = prepare(connection, sql, values)) {
            statement.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(LinkManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are 1-based, so values[0] binds the first ?.
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}
