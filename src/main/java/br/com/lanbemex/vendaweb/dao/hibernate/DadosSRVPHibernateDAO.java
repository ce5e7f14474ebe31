/*
 * Builds one native SQL report over bolto and maps each row to DadosVendaSRVP by column alias. The
 * lugar table is joined twice, once for the origin description and once for the destination, and
 * empre supplies the company name. Company and tipo are bound as parameters, while the date bounds
 * are formatted and written into the SQL text. Every column is read as a string.
 */
package br.com.lanbemex.vendaweb.dao.hibernate;

import br.com.lanbemex.vendaweb.dao.DadosSRVPDAO;
import br.com.lanbemex.vendaweb.entidades.DadosVendaSRVP;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("dadosSRVPDAO")
public class DadosSRVPHibernateDAO extends GenericHibernateDAO<DadosVendaSRVP, Integer> implements DadosSRVPDAO {

    @Autowired
    public DadosSRVPHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public List<DadosVendaSRVP> listaPesquisa(String empresaId, Date dataInicio, Date dataFim, String tipoId) { 
    	
    	StringBuilder sb = new StringBuilder("");
    	// Dates are rendered as six digits, two each for year, month and day, to compare with the
    	// Boda column.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
    	
    	sb.append("Select ");
    	sb.append("bosrv as servico, ");
    	sb.append("boboes as bilhete, ");
    	sb.append("boda as dataVenda, "); 
    	sb.append("boemi as horaVenda,  ");
    	sb.append("bofec as dataViagem, ");
    	sb.append("bohv as horaViagem, ");
    	sb.append("bode as codOrigem,  ");
    	sb.append("lugar.lodes as descricaoOrigem, " );
    	sb.append("boha as codDestino,  ");
    	sb.append("lugar1.lodes as descricaoDestino, ");
    	sb.append("boas as poltronas, ");
    	sb.append("bopr as valor, ");
    	sb.append("bodoc as documentoPassageiro, ");
    	sb.append("bonom as nomePassageiro, ");
    	sb.append("bonca1 as autorizacao, ");
    	sb.append("bocod as codVenda, ");
    	sb.append("boemp as codEmpresa, ");
    	sb.append("emp.emnom as descricaoEmpresa ");
    	sb.append("From bolto ");
    	// lugar is joined under two aliases so that origin (bode) and destination (boha) each get
    	// their own lodes description.
    	sb.append("inner join lugar lugar on lugar.locod = bode ");
    	sb.append("inner join lugar lugar1 on lugar1.locod = boha ");
    	sb.append("inner join empre emp on emp.emcod = boemp ");
    	sb.append("Where ");
    	sb.append("Boag = 99999 ");
    	sb.append("and ");
		sb.append("Bocod = :tipoId ");		
    	sb.append("and ");
    	sb.append("Boemp = :empresaId ");    	
    	sb.append("and ");
    	// Both bounds are inclusive and are inserted unquoted into the SQL text; a null date makes
    	// formatter.format throw NullPointerException.
    	sb.append("Boda >= "+formatter.format(dataInicio) +" ");
    	sb.append("and ");
    	sb.append("Boda <= "+formatter.format(dataFim)+" ");
    	
    	// Each addScalar name must equal a select alias and a property of DadosVendaSRVP, because
    	// AliasToBeanResultTransformer sets properties by alias name; StringType means numeric
    	// columns such as valor arrive as strings.
    	Query sql = getSession().createSQLQuery(sb.toString())
                .addScalar("servico", StringType.INSTANCE)
                .addScalar("bilhete", StringType.INSTANCE)
                .addScalar("dataVenda", StringType.INSTANCE)
                .addScalar("horaVenda", StringType.INSTANCE)
                .addScalar("dataViagem", StringType.INSTANCE)
                .addScalar("horaViagem", StringType.INSTANCE)
                .addScalar("codOrigem", StringType.INSTANCE)
                .addScalar("descricaoOrigem", StringType.INSTANCE)
                .addScalar("codDestino", StringType.INSTANCE)
                .addScalar("descricaoDestino", StringType.INSTANCE)
                .addScalar("poltronas", StringType.INSTANCE)
                .addScalar("valor",StringType.INSTANCE)
                .addScalar("documentoPassageiro", StringType.INSTANCE)
                .addScalar("nomePassageiro", StringType.INSTANCE)
                .addScalar("autorizacao", StringType.INSTANCE)
                .addScalar("codVenda", StringType.INSTANCE)
                .addScalar("codEmpresa", StringType.INSTANCE)
                .addScalar("descricaoEmpresa", StringType.INSTANCE)
                .setResultTransformer(new AliasToBeanResultTransformer(DadosVendaSRVP.class));
    	// tipoId and empresaId are bound as strings to Bocod and Boemp.
    	sql.setString("tipoId", tipoId);
    	sql.setString("empresaId", empresaId);

    	return sql.list(); 
    }
    
}
