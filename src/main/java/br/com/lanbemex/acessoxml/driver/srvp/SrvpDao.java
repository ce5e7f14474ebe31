/*
 * Looks up one ticket row in the bolto table through a JDBC connection supplied by the caller,
 * matching on service, seat, travel date and ticket number, and maps the first row of the sorted
 * result into a Bilhete. The travel date is reshaped by formatarDataSrvp before binding, and a
 * boanu code of "d" is replaced through retornaBoanu.
 */
package br.com.lanbemex.acessoxml.driver.srvp;

import br.com.lanbemex.acessoxml.bean.Bilhete;
import br.com.lanbemex.acessoxml.bean.StatusBilheteEnum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.log4j.Logger;

public class SrvpDao {

	private static Logger log = Logger.getLogger(SrvpDao.class);

	private final Connection con;

	public SrvpDao(Connection con) {
		this.con = con;
	}

	/**
	 * Returns a Bilhete even when nothing matches; in that case no setter runs, so callers get an
	 * object with unset fields rather than null.
	 */
	public Bilhete obterStatusBilhete(String numBilhete, String servico, String poltrona, String dataViagem) throws SQLException, ParseException {

		log.info("servico:" + servico + " poltrona:" + poltrona + " dataViagem:" + formatarDataSrvp(dataViagem));

		StringBuilder query = new StringBuilder("");

		query.append("SELECT boag,bocj,bonpp,bondoc,bonom,boboes,boda,bocod,boanu,bofp1 ");
		query.append("from bolto ");
		query.append("where bosrv=?");
		query.append(" and boas =?");
		query.append(" and bofv=?");
		query.append(" and boboes=?");
		query.append("  and bocod <> 'S'");
		// Only the first row is read, so this ordering decides which match wins: highest boda,
		// then boemi, then bobo.
		query.append(" order by boda desc,boemi desc, bobo desc ");

		log.info(query.toString());

		PreparedStatement pstmt = con.prepareStatement(query.toString());
		try {
		// Indexes follow the placeholders in order: bosrv, boas, bofv, boboes.
		pstmt.setString(1, servico);
		pstmt.setString(2, poltrona);
		pstmt.setString(3, formatarDataSrvp(dataViagem));
		pstmt.setString(4, numBilhete);

		ResultSet result = pstmt.executeQuery();

		Bilhete b = new Bilhete();

		if (result.next()) {

			log.info("agencia:" + result.getString("boag"));
			log.info("bilheteiro:" + result.getString("bocj"));
			log.info("documento:" + result.getString("bondoc"));
			log.info("nome:" + result.getString("bonom"));
			log.info("bilhete:" + result.getString("boboes"));
			log.info("bilhete impresso:" + result.getString("boda"));
			log.info("bocod:" + result.getString("bocod"));
			// A trimmed boanu of "d" in any case is swapped for retornaBoanu(bofp1), and any other
			// value is kept trimmed; the status below makes the same choice again.
			String boanu = result.getString("boanu").trim().equalsIgnoreCase("d") == true ? retornaBoanu(result.getString("bofp1")) : result.getString("boanu").trim();
			log.info("boanu:" + boanu);
			log.info("bofp1:" + result.getString("bofp1"));

			b.setAgencia(result.getString("boag"));
			b.setBilheteiro(result.getString("bocj"));
			b.setDocumento(result.getString("bondoc"));
			b.setNome(result.getString("bonom"));
			b.setNumBilhete(result.getString("boboes"));
			b.setNumBilhetePreImpresso(result.getString("bonpp"));
			b.setStatus(StatusBilheteEnum.getLabelById(result.getString("bocod").trim(),
					result.getString("boanu").trim().equalsIgnoreCase("d") == true ? retornaBoanu(result.getString("bofp1")) : result.getString("boanu").trim()));

		}
		return b;
		} finally {
			// Closing the statement also closes its ResultSet.
			pstmt.close();
		}
	}

	/**
	 * Keeps indexes 2-3, 5-6 and 8-9 of a ten-character value, dropping the first two characters
	 * and the separators at indexes 4 and 7; "1234-56-78" becomes "345678", and shorter input
	 * throws StringIndexOutOfBoundsException.
	 */
	public String formatarDataSrvp(String data) {
		return data.substring(2, 4) + data.substring(5, 7) + data.substring(8, 10);
	}

	/**
	 * Case-insensitive: "tp" or "TP" gives "R", every other value gives "D".
	 */
	public String retornaBoanu(String bofp1) {
		return bofp1.equalsIgnoreCase("tp") == true ? "R" : "D";
	}
}
