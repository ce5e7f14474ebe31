/*
 * Static money arithmetic on BigDecimal that rounds operands to two decimals with half-even
 * rounding before adding, subtracting, multiplying, dividing or comparing, so results come out in
 * cents. The percentage helpers build on these same operations, and string input is read either as
 * a float or in the default locale's currency format. Nothing is shared between calls beyond the
 * constant fields.
 */
package br.com.lanbemex.vendaweb.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoneyHelper {
	
	private static Logger log = LoggerFactory.getLogger( MoneyHelper.class );
	
	private static int DECIMALS = 2;
	private static int ROUNDING_MODE = BigDecimal.ROUND_HALF_EVEN;
	private static BigDecimal HUNDRED = new BigDecimal( "100" );
	/**
	 * Precision of four significant digits, used only by the division in getPercentual.
	 */
	private static int MATH_CONTEXT = 4;	

	public static BigDecimal instanciar( String aValor )  {		
		// The text passes through float first, so "0.1" becomes 0.10000000149011612 before
		// rounding gives 0.10; non-numeric text throws NumberFormatException.
		return arredondar( BigDecimal.valueOf( Float.valueOf( aValor ).floatValue() ) );
	}
	
	/**
	 * Null entries count as zero; with no arguments the result is BigDecimal.ZERO at scale 0
	 * rather than 0.00.
	 */
	public static BigDecimal somar( BigDecimal ... aAmount )  {
		BigDecimal total = BigDecimal.ZERO;
		for ( BigDecimal value : aAmount ) {
			BigDecimal fAmountOne = ( value == null ) ? BigDecimal.ZERO : arredondar( value );
			total = total.add( fAmountOne );
		}
		return total;
	}
	
	public static BigDecimal somar( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal fAmountOne = ( aAmountOne == null ) ? BigDecimal.ZERO : arredondar( aAmountOne );
		BigDecimal fAmountTwo = ( aAmountTwo == null ) ? BigDecimal.ZERO : arredondar( aAmountTwo );
		return fAmountOne.add( fAmountTwo );
	}
	
	public static BigDecimal subtrair( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		// Unlike somar, a null operand here throws NullPointerException from arredondar.
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		return fAmountOne.subtract( fAmountTwo );		
	}		
	
	public static BigDecimal dividir( BigDecimal aAmount , BigDecimal aDivisor ) {
		BigDecimal fAmount = arredondar( aAmount );
		BigDecimal fDivisor = arredondar( aDivisor );		
		// A zero divisor throws ArithmeticException; 10 / 3 gives 3.33.
		return fAmount.divide( fDivisor , DECIMALS , ROUNDING_MODE );		
	}		
	
	public static BigDecimal multiplicar( BigDecimal aAmount , BigDecimal aMultiplicand ) {
		BigDecimal fAmount = arredondar( aAmount );
		BigDecimal fMultiplicand = arredondar( aMultiplicand );
		// Two scale-2 operands give a scale-4 product, rounded back: 1.25 × 1.25 = 1.5625 becomes
		// 1.56.
		return fAmount.multiply( fMultiplicand ).setScale( DECIMALS , ROUNDING_MODE );
	}	
	
	public static BigDecimal arredondar( BigDecimal aNumber ) {
		// Half-even sends ties to the even digit: 2.345 becomes 2.34 and 2.355 becomes 2.36.
		return aNumber.setScale( DECIMALS , ROUNDING_MODE );
	}
	
	public static BigDecimal arredondar( Float aNumber ) {
		return BigDecimal.valueOf( aNumber.floatValue() ).setScale( DECIMALS , ROUNDING_MODE );
	}
	
	public static boolean isMaior( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		// Rounding before comparing makes 1.004 and 1.00 compare as equal, and compareTo ignores
		// scale.
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		return ( fAmountOne.compareTo( fAmountTwo ) > 0 );
	}
	
	public static boolean isMaiorIgual( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		return ( fAmountOne.compareTo( fAmountTwo ) >= 0 );
	}	
	
	public static boolean isMenor( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		return ( fAmountOne.compareTo( fAmountTwo ) < 0 );
	}
	
	public static boolean isMenorIgual( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		return ( fAmountOne.compareTo( fAmountTwo ) <= 0 );
	}	
	
	public static boolean isIgual( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal fAmountOne = arredondar( aAmountOne );
		BigDecimal fAmountTwo = arredondar( aAmountTwo );
		
		return fAmountOne.compareTo( fAmountTwo ) == 0;
	}	

	public static BigDecimal getDiferenca( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		// Returns the second value minus the first without rounding; a null argument throws.
		return aAmountTwo.subtract( aAmountOne );
	}	
	
	/**
	 * Absolute percentage change from the first value to the second: 80 to 100 gives 20 / 80 =
	 * 0.25, so 25.00. An unchanged value or a zero first value gives 0.00, and 1 / 3 keeps four
	 * digits, giving 33.33.
	 */
	public static BigDecimal getPercentual( BigDecimal aAmountOne , BigDecimal aAmountTwo ) {
		BigDecimal diferenca = getDiferenca( aAmountOne, aAmountTwo );
		BigDecimal fractionalChange = BigDecimal.ZERO;
		
		if ( diferenca != null && diferenca.compareTo( BigDecimal.ZERO  ) != 0 && aAmountOne.compareTo( BigDecimal.ZERO ) != 0 ) {
			fractionalChange = diferenca.divide( aAmountOne , new MathContext( MATH_CONTEXT ) );
		}
		
		return arredondar( fractionalChange.multiply( HUNDRED ) ).abs();
	}
	
	public static BigDecimal getValorDescontadoPercentual( BigDecimal valor, BigDecimal percdesconto ){
		// Dividing by 100 always terminates, so the plain divide cannot throw: 200.00 at 10 gives
		// 20.0000, and the result is 180.00.
		BigDecimal valorDescontado =  multiplicar( valor , percdesconto ).divide( HUNDRED );
		return arredondar( subtrair( valor , valorDescontado ) );
	}
	
	public static BigDecimal getPercentualValor( BigDecimal valorTotal , BigDecimal valorPercentual ) {
		if ( valorTotal != null && valorPercentual != null ) {
			// Each step rounds to cents: 1000 × 15 gives 150.00, and 1 × 1 gives 0.01.
			return dividir( multiplicar( valorTotal , valorPercentual ) , HUNDRED );
		}
		
		return BigDecimal.ZERO;
	}
	
	public static BigDecimal getValor( String valor ) {
		try {
			if ( StringUtils.isNotBlank( valor ) ) {				
				// Text must match the default locale's currency format. Blank text, or text that
				// fails to parse, returns null, and a parse failure is also logged.
				final NumberFormat nf = DecimalFormat.getCurrencyInstance( Locale.getDefault() );
				nf.setMinimumFractionDigits( DECIMALS );
				nf.setMaximumFractionDigits( DECIMALS );
				
				return arredondar( BigDecimal.valueOf( nf.parse( valor ).doubleValue() ) );			
				
			} else {
				return null;
			}		
		} catch ( ParseException e ) {
			log.error( e.getMessage(), e );
			
			return null;
		}
		
	}
}
