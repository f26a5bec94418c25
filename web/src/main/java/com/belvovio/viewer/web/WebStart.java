/*
 * Starts an embedded Jetty server that exposes a ViewerResource through one servlet mapped to
 * every path. main loads the settings, starts the server and then blocks. start picks the
 * handler's input source and wires handler, resource and servlet together before listening. The
 * servlet turns each route result into the response: streams are copied, other objects are written
 * as UTF-8 text, a null result yields a 404, and exceptions become a JSON error body.
 */
package com.belvovio.viewer.web;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.handlers.ViewerHandler;
import com.belvovio.viewer.handlers.input.AzureInputDataHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.json.JSONObject;

/**
 * Web start of the viewer: reads the settings file (first argument, default the class path
 * resource viewer.properties), creates one ViewerHandler with local or Azure blob input, and serves
 * its routes on the port of the settings with an embedded Jetty.
 */
public class WebStart {

    public static void main(String[] args) throws Exception {
        ServiceConfiguration config = ServiceConfiguration.load(args.length > 0 ? args[0] : "viewer.properties");
        Server server = start(config);
        System.out.println("Viewer serving " + config.getFilesPath() + " at " + server.getURI());
        // Blocks the calling thread until the server stops.
        server.join();
    }

    /**
     * Starts the server (port 0 takes a free port).
     */
    public static Server start(ServiceConfiguration config) throws Exception {
        // Only the exact lowercase value "azure" selects blob input; any other value, null
        // included, uses the single-argument constructor.
        ViewerHandler handler = "azure".equals(config.getStorage())
                ? new ViewerHandler(config, new AzureInputDataHandler(config.getAzureAccountName(),
                        config.getAzureAccountKey(), config))
                : new ViewerHandler(config);
        ServletHolder holder = new ServletHolder(new ViewerServlet(new ViewerResource(handler)));
        // Without a multipart config the servlet cannot read multipart parts; uploaded parts are
        // spooled to the JVM temp directory.
        holder.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(holder, "/*");
        Server server = new Server(config.getPort());
        server.setHandler(context);
        server.start();
        return server;
    }

    /**
     * Sends each request to its route and writes what the handler returns.
     */
    static class ViewerServlet extends HttpServlet {

        private final ViewerResource resource;

        ViewerServlet(ViewerResource resource) {
            this.resource = resource;
        }

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            Object result;
            try {
                // Path info can be null when nothing follows the servlet mapping, so "" is passed
                // instead of null.
                result = resource.serve(req.getPathInfo() == null ? "" : req.getPathInfo(), req, res);
            } catch (ViewerResource.NoSuchRouteException ex) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            } catch (Exception ex) {
                res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                res.setContentType("application/json");
                // String.valueOf turns a null message into "null", and quote escapes it, so a
                // message a"b gives {"success":false, "Reason":"a\"b"}.
                result = "{\"success\":false, \"Reason\":" + JSONObject.quote(String.valueOf(ex.getMessage())) + "}";
            }
            if (result instanceof InputStream) {
                // Closes both the returned stream and the response output once the copy ends.
                try (InputStream input = (InputStream) result; OutputStream output = res.getOutputStream()) {
                    IOUtils.copy(input, output);
                }
            } else if (result != null) {
                byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
                res.setCharacterEncoding("UTF-8");
                res.getOutputStream().write(body);
            } else if (!res.isCommitted()) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }
    }
}
