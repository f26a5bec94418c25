/*
 * Base class for SQLite-backed link stores. Subclasses supply save, update, delete, clear and
 * findById, and get connections from openConnection, which points at a data.db file under the temp
 * path. dropTable and listTables are shared maintenance helpers; each opens a fresh connection per
 * call and closes it through try-with-resources.
 */
package com.belvovio.viewer.storage;

import com.belvovio.viewer.storage.model.StoredLink;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LinkStorage<T extends StoredLink> {

    /**
     * Table name shared with subclasses for their SQL.
     */
    protected final String linksTable = "Links";
    private final String tempPath;
    private final String databaseFile = "data.db";

    public LinkStorage(String tempPath) {
        this.tempPath = tempPath;
    }

    public abstract void save(T link);

    public abstract void update(T link);

    public abstract void delete(T link);

    public abstract void clear();

    public abstract T findById(long id);

    protected Connection openConnection() {
        try {
            // Loads the SQLite JDBC driver class so that DriverManager can resolve the jdbc:sqlite
            // URL.
            Class.forName("org.sqlite.JDBC");
            // The path is plain concatenation, so tempPath must end with a separator:
            // "/tmp/viewer/" gives "jdbc:sqlite:/tmp/viewer/data.db".
            String dataBaseFilePath = this.tempPath + this.databaseFile;
            return DriverManager.getConnection("jdbc:sqlite:" + dataBaseFilePath);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(LinkStorage.class.getName()).log(Level.SEVERE, null, ex);
            // Failures are logged and yield null instead of throwing.
            return null;
        } catch (SQLException ex) {
            Logger.getLogger(LinkStorage.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    public void dropTable(String table) {

        try (Connection connection = openConnection();
             Statement statement = connection.createStatement()) {
            // quote the identifier so the name cannot inject SQL
            String sql = "DROP TABLE \"" + table.replace("\"", "\"\"") + "\"";
            // A name such as a"b is sent as DROP TABLE "a""b". Dropping a table that does not
            // exist raises SQLException, which is only logged.
            statement.executeUpdate(sql);
        } catch (SQLException ex) {
            Logger.getLogger(LinkStorage.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void listTables() {
        try (Connection connection = openConnection();
             Statement statement = connection.createStatement()) {

            connection.setAutoCommit(false);

            String sql = "SELECT name FROM sqlite_master WHERE type='table'";
            ResultSet resultSet = statement.executeQuery(sql);

            // Each table name found in sqlite_master is printed to standard output, and nothing is
            // returned to the caller.
            while (resultSet.next()) {
                String name = resultSet.getString("name");
                System.out.println("TABLE = " + name);
            }
            resultSet.close();
        } catch (SQLException ex) {
            Logger.getLogger(LinkStorage.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
