/*
 * Installs a license from a stream, a file path, an http or https address or a URL, funnelling
 * each source into the stream overload, which hands the data to a new ViewerLicense. resetLicense
 * clears it through the same class.
 */
package com.belvovio.viewer;

import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.TimeSpan;
import com.belvovio.viewer.exception.FileNotFoundException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.PatientWebClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class License {
	public static void resetLicense() {
		ViewerLicense.resetLicense();
	}

	public final void setLicense(InputStream licenseStream) {
		if (licenseStream == null) {
			throw new IllegalArgumentException("licenseStream");
		}
		new ViewerLicense().setLicense(licenseStream);
	}

	public final void setLicense(Path licensePath) {
		if (licensePath == null) {
			throw new IllegalArgumentException("licensePath");
		}
		// Converts the Path to an absolute path string so the string overload's existence check
		// and file read work on a full path.
		setLicense(licensePath.toAbsolutePath().toString());
	}

	public final void setLicense(String licensePath) {
		if (StringExtensions.isNullOrEmpty(licensePath)) {
			throw new IllegalArgumentException(
					String.format("Not null and not empty string is expected for param %s.", "licensePath"));
		}
		if (licensePath.startsWith("http://") || licensePath.startsWith("https://")) {
			try (InputStream licenseStream = ViewerLicense.downloadLicense(licensePath)) {
				setLicense(licenseStream);
			} catch (IOException e) {
				ViewerLogger.error(e, "258f8f1dfcda - {}", e.getMessage());
				throw new BelvoVioViewerException(e);
			}
		} else {
			if (!File.exists(licensePath)) {
				throw new FileNotFoundException(licensePath);
			}
			try (InputStream licenseStream = Files.newInputStream(Paths.get(licensePath))) {
				setLicense(licenseStream);
			} catch (IOException e) {
				ViewerLogger.error(e, "8907fb96d8f4 - {}", e.getMessage());
				throw new BelvoVioViewerException(e);
			}
		}
	}


	/**
	 * Downloads through a PatientWebClient with a five-second TimeSpan. Unlike the string
	 * overload, an IOException here is only logged as a warning and not rethrown.
	 */
	public void setLicense(URL licenseUri) {
		final TimeSpan FIVE_SECONDS = TimeSpan.fromSeconds(5.0);
		try (PatientWebClient webClient = new PatientWebClient(FIVE_SECONDS)) {
			try (InputStream inputStream = webClient.downloadData(licenseUri)) {
				setLicense(inputStream);
			}
		} catch (IOException e) {
			ViewerLogger.warning("fce6e59a8d46 - {}", e);
		}
	}
}
