/*
 * Reads both files once, in the constructor, and then serves the identity to the SDK through the
 * User interface. The certificate is handed to the enrollment as the text read, while the key is
 * stripped to its DER bytes and parsed. Roles are empty and account and affiliation are null, so
 * only the name, the MSP id and the enrollment carry data.
 */
package kr.re.etri.did.blockchain.ext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.User;
import org.hyperledger.fabric.sdk.exception.CryptoException;
import org.hyperledger.fabric.sdk.identity.X509Enrollment;

/**
 * The Fabric identity the client signs with: a PEM certificate and its PEM (PKCS#8, EC) private key,
 * read from the given files.
 */
public class FabricUser implements User {

	private String name;
	private String mspId;
	private Enrollment enrollment;

	public FabricUser(String name, String mspId, String certFile, String keyFile) throws CryptoException {
		this.name = name;
		this.mspId = mspId;
		try {
			String cert = new String(Files.readAllBytes(Paths.get(certFile)), "UTF-8");
			String pemKey = new String(Files.readAllBytes(Paths.get(keyFile)), "UTF-8");
			// The pattern removes the BEGIN and END lines, and the MIME decoder skips the line
			// breaks left between the Base64 lines.
			byte[] der = Base64.getMimeDecoder().decode(pemKey.replaceAll("-----[A-Z ]+-----", ""));
			// A key in another encoding or for another algorithm fails here and comes out as the
			// CryptoException below, as does a missing file.
			PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der));
			this.enrollment = new X509Enrollment(key, cert);
		} catch (IOException | GeneralSecurityException e) {
			throw new CryptoException("Cannot read the certificate or key of " + name + ": " + e.getMessage(), e);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Set<String> getRoles() {
		return Collections.emptySet();
	}

	@Override
	public String getAccount() {
		return null;
	}

	@Override
	public String getAffiliation() {
		return null;
	}

	@Override
	public Enrollment getEnrollment() {
		return enrollment;
	}

	@Override
	public String getMspId() {
		return mspId;
	}
}
