/*
 * Opens a JDBC connection to an AS/400 database, then reads one day's rows from a per-day member
 * of HSTCAJ. For each read it creates an alias H_M plus the yyMMdd date pointing at that member,
 * joins the alias with bolto, and drops the alias again. conecta must succeed first, because the
 * alias and query methods use the connection it stores in the con field.
 */
package br.com.lanbemex.acessoxml.xml.impl;

import br.com.lanbemex.acessoxml.xml.InterfaceVendaWEB;

import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class ConsultaDadosVendaSRVP implements InterfaceVendaWEB{
	private static Logger log = Logger.getLogger(ConsultaDadosVendaSRVP.class);
	private URLConnection connection;
	
	private String USUARIO;
	private String SENHA;
	private URL url;
	private Connection con;
    /**
     * Shared query buffer, cleared with setLength(0) before each query so text from an earlier
     * call does not remain.
     */
    StringBuilder sb = new StringBuilder("");
    /**
     * A day formats as six digits, two each for year, month and day, which name both the alias and
     * the HSTCAJ member.
     */
    SimpleDateFormat formatter = new SimpleDateFormat ("yyMMdd");

    @Override
	public boolean conecta(
			String usuario,
			String senha,
			String ip,
			String biblioteca) {

		Connection con = null;

		// The library argument is appended to "vta" to pick the default library, and prompt=false
		// stops the driver from asking for a sign-on interactively.
		String url = "jdbc:as400://"+ip+"/vta"+biblioteca+";prompt=false";
		String driver = "com.ibm.as400.access.AS400JDBCDriver";
		String user = usuario;
		String pass = senha;

		try {
			Class.forName(driver);
			log.info("URL As400 - " + url);

			con = DriverManager.getConnection(url, user, pass);
			this.con = con;
            con.setAutoCommit(true);
            con.createStatement();
		} catch (Exception e) {
			System.out.println(e);
			// Any failure, such as a missing driver or a refused sign-on, is printed and returned
			// as false.
			return false;
		}
		return true;
	}

    public Boolean createAliasHSTCAJ(Date data) {
        try {

            // Dropping first keeps a leftover alias from an earlier run from making CREATE fail; a
            // failed drop is ignored.
            dropAliasHSTCAJ(data);
            StringBuilder sb = new StringBuilder("CREATE ALIAS H_M" + formatter.format(data) + " FOR HSTCAJ(M" + formatter.format(data) + ")");
            PreparedStatement ps = con.prepareStatement(sb.toString());
            // execute reports whether a result set came back, which CREATE ALIAS does not produce,
            // so this value does not separate success from failure.
            return ps.execute();
        } catch (SQLException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            return false;
        }
    }

    public Boolean dropAliasHSTCAJ(Date data) {
        try {
            StringBuilder sb = new StringBuilder("DROP ALIAS H_M" + formatter.format(data) + "");
            PreparedStatement ps = con.prepareStatement(sb.toString());
            return ps.execute();
        } catch (SQLException ex) {
            return false;
        }
    }

    public ResultSet buscaBilhetesWEB_SRVP(Date data) throws SQLException {
        sb.setLength(0);
        sb.append("SELECT ");
        sb.append("h.BOEMP,h.BOLIN,h.BOSRV,h.BOFEC,h.BOAG,h.BOCJ, ");
        sb.append("h.BODE,h.BOHA,h.BODA,h.BOPR,h.BOANU,h.BOCOD, ");
        sb.append("h.BOSEG,h.BOTAX,h.BOPEA,h.BOOTR,h.BOHV,h.BOCA, ");
        sb.append("h.BOEMI,h.BOSE,h.BOBOES,h.BONPP,h.BOAS,h.BOFV, ");
        sb.append("h.BODT,h.BOFP1,h.BOFP2,h.BOIV,h.BONTRA,h.BOCCT, ");
        sb.append("h.BOGRP,h.BODOC,h.BOSUC1,h.BOSER,h.BOESTA, ");
        sb.append("h.BOAX04,'',h.BOTNRO,h.BOAX06,h.BOSUBS,h.BOBO, ");
        sb.append("h.BOCPAR,'',h.BOENT1,h.BONCA1,h.BOFPO1,h.BOCF1, ");
        sb.append("h.BOCF2,h.BOIF1,h.BOIF2, bol.bondoc, bol.bonom, ");
        // Each row carries the alias name in a MEMBRO column.
        sb.append("'H_M" + formatter.format(data) + "' AS MEMBRO ");
        sb.append("FROM H_M" + formatter.format(data) + " h ");
        sb.append("INNER join bolto bol ON (bol.boda = h.boda and bol.bofv = h.bofv and bol.boemi = h.boemi and bol.bosrv = h.bosrv and bol.boas = h.boas) ");
        sb.append("WHERE  h.bocod not in ('9') ");
        sb.append("and (h.bofp1 like 'I%' or h.bofp1 like 'J%') ");
        sb.append("and h.bows <> 'S' ");
        sb.append("and h.bosrv not in (7777, 7778)");

        PreparedStatement ps = con.prepareStatement(sb.toString());
        ResultSet rs = ps.executeQuery();
        return rs;
    }

    /**
     * Returns null if the query throws.
     */
    @Override public ResultSet buscabilhetes(Date data) {
        ResultSet rs = null;
        createAliasHSTCAJ(data);
        try {
            rs = buscaBilhetesWEB_SRVP(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dropAliasHSTCAJ(data);
        return rs;
    }

}
