/*
 * Starts the test network once for the whole class. It then checks that ServerConfig returns the
 * classpath properties and that the pool hands out one client signed in as the admin and takes it
 * back. It also checks that invoke and query carry documents, failures and non-ASCII text. The
 * ledger state lasts for the whole class, so each test works on its own DID, and a second create
 * of one id fails.
 */
package kr.re.etri.did.blockchain.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.hyperledger.fabric.sdk.User;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.google.gson.JsonObject;

import fabric.FabricNetwork;

/**
 * Settings, the pooled client, invoke and query, against the Fabric network stand-in started in
 * this JVM. A transaction that is never committed would leave invokeModule waiting, hence the
 * timeout.
 */
@Timeout(120)
class BlockChainClientTest {

	@BeforeAll
	static void startNetwork() throws Exception {
		// Binds the peer and orderer urls of the config and writes the admin's certificate and key
		// under the cert root, which the pooled client then signs with, so this must run before
		// any test gets a client.
		FabricNetwork.start();
	}

	@Test
	void settingsAreTheClasspathFilesValues() throws Exception {
		Properties file = new Properties();
		// Compares each getter with the raw value of the same key in the same classpath resource.
		file.load(ServerConfig.class.getResourceAsStream("/config/fabric.properties"));
		assertEquals(file.getProperty("fabric.channel.name"), ServerConfig.getChannelName());
		assertEquals(file.getProperty("fabric.peer.chaincode.name"), ServerConfig.getPeerChaincodeName());
		assertEquals(file.getProperty("fabric.orderer.domain"), ServerConfig.getOrdererName());
		assertEquals(file.getProperty("fabric.orderer.url"), ServerConfig.getOrdererUrl());
		assertEquals(file.getProperty("fabric.peer.domain"), ServerConfig.getPeerDomain());
		assertEquals(file.getProperty("fabric.peer.url"), ServerConfig.getPeerUrl());
		assertEquals(file.getProperty("fabric.mspid"), ServerConfig.getMspid());
		assertEquals(file.getProperty("fabric.admin"), ServerConfig.getAdmin());
		assertEquals(file.getProperty("fabric.ca.admin.cert.path"), ServerConfig.getCaAdminCertPath());
		assertEquals(file.getProperty("fabric.ca.admin.cert.file"), ServerConfig.getCaAdminCertFile());
		assertEquals(file.getProperty("fabric.ca.admin.key.file"), ServerConfig.getCaAdminKeyFile());
		assertEquals(file.getProperty("fabric.peer.tls.cert.path"), ServerConfig.getPeerTlsCertPath());
		assertEquals(file.getProperty("fabric.orderer.tls.cert.path"), ServerConfig.getOrdererTlsCertPath());
		// "indow" matches the os.name of Windows hosts, which picks the Windows cert root there
		// and the Linux one elsewhere.
		boolean windows = System.getProperty("os.name").contains("indow");
		assertEquals(file.getProperty(windows ? "fabric.cert.root.win.path" : "fabric.cert.root.linux.path"), ServerConfig.getCertRoot());
	}

	@Test
	void pooledClientIsSignedInAsTheAdminAndReturned() throws Exception {
		BlockChainClient client = PooledBlockChainFactory.getClient();
		User admin = client.getClient().getUserContext();
		assertEquals(ServerConfig.getAdmin(), admin.getName());
		assertEquals(ServerConfig.getMspid(), admin.getMspId());
		// The parts are joined with no separator, so the property values must carry their own.
		String certFile = ServerConfig.getCertRoot() + ServerConfig.getCaAdminCertPath() + ServerConfig.getCaAdminCertFile();
		// The enrollment holds the certificate as the file's PEM text, unchanged.
		assertEquals(new String(Files.readAllBytes(Paths.get(certFile)), "UTF-8"), admin.getEnrollment().getCert());
		PooledBlockChainFactory.releaseClient(client);
		BlockChainClient again = PooledBlockChainFactory.getClient();
		PooledBlockChainFactory.releaseClient(again);
		// Compared only after both releases, so a failure here leaves no client borrowed from the
		// pool.
		assertSame(client, again);
	}

	@Test
	void invokeIsCommittedAndQueriedBack() throws Exception {
		BlockChainClient client = PooledBlockChainFactory.getClient();
		try {
			String document = "{\"id\":\"did:ex:invoke\"}";
			// create takes the id and the document; the reply's payload is the document that the
			// chaincode echoes back.
			JsonObject created = client.invokeModule("create", new String[] { "did:ex:invoke", document });
			assertEquals("200", created.get("resultCode").getAsString());
			assertEquals("Success.", created.get("resultMsg").getAsString());
			assertEquals(document, created.get("payload").getAsString());
			// The test network changes its state only once the orderer has put the transaction in
			// a block, so this read holds only if invokeModule returned after the commit.
			assertEquals(document, client.queryModule("read", new String[] { "did:ex:invoke" }));

			PrintStream err = System.err;
			ByteArrayOutputStream captured = new ByteArrayOutputStream();
			// The failure reason is printed on System.err, not returned, so the stream is swapped
			// for a buffer and restored in finally even if the invoke throws.
			System.setErr(new PrintStream(captured, true, "UTF-8"));
			JsonObject again;
			try {
				again = client.invokeModule("create", new String[] { "did:ex:invoke", document });
			} finally {
				System.setErr(err);
			}
			// A refused endorsement comes back as a result with the failure code and message
			// rather than as an exception.
			assertEquals("500", again.get("resultCode").getAsString());
			assertEquals("Failure.", again.get("resultMsg").getAsString());
			assertTrue(captured.toString("UTF-8").contains("already exists"), captured.toString("UTF-8"));
		} finally {
			PooledBlockChainFactory.releaseClient(client);
		}
	}

	@Test
	void queryGivesNonAsciiTextBack() throws Exception {
		// The build runs the tests with a default charset that is not UTF-8.
		BlockChainClient client = PooledBlockChainFactory.getClient();
		try {
			String document = "{\"id\":\"did:ex:utf8\",\"name\":\"전자통신\"}";
			assertEquals("200", client.invokeModule("create", new String[] { "did:ex:utf8", document }).get("resultCode").getAsString());
			assertEquals(document, client.queryModule("read", new String[] { "did:ex:utf8" }));
		} finally {
			PooledBlockChainFactory.releaseClient(client);
		}
	}

	@Test
	void refusedQueryGivesEmptyPayload() throws Exception {
		BlockChainClient client = PooledBlockChainFactory.getClient();
		try {
			// The test network refuses a read of an unknown DID with status 500, and queryModule
			// turns that into an empty string rather than throwing.
			assertEquals("", client.queryModule("read", new String[] { "did:ex:absent" }));
		} finally {
			PooledBlockChainFactory.releaseClient(client);
		}
	}
}
